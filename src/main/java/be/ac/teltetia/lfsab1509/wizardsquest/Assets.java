/*
 * Holds the game's shared media and option flags in static fields, so any class can reach them
 * without passing references around. The load method fills the audio part: it first calls
 * Saver.loadOptions, then builds two sound effects and three looping music themes through the
 * game's Audio factory. It then makes the menu theme the current music and sets its volume from
 * the mute flag. Because the fields are static, their values outlive any one screen, and calling
 * load again replaces the sound and music objects with new ones.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.framework.Music;
import be.ac.teltetia.lfsab1509.framework.Sound;

/**
 * All fields and the method here are static, so the class is used without creating instances.
 */
public class Assets {

	// Images
	public static Image UI, template, nothing, woodleft,
		woodmiddle, woodright, brick2,
		characterLeft, characterLeft1, characterRight, characterRight1, characterJumpRight, characterJumpLeft, characterDown, characterLeft2, characterRight2, characterRight3, characterLeft3,
		tilegrassBot, tilegrassLeft, tilegrassRight, tilegrassTop, tiledirt, spikedown,
		spikeleft, spikeright, spikeup, ceiling1, ceiling2, ceiling3,
		gamePad, noGamePad, vibrating, noVibrating, leftbutton, rightbutton, jumpbutton,
		demobutton, goombaR1, goombaR2, goombaL1, goombaL2, goombaDL1, goombaDR1, goombaDR2, goombaDL2,
		zombieL1, zombieL2, zombieR1, zombieR2, zombieDL1, zombieDR1, zombieDR2, zombieDL2,
		boxbreak1, boxbreak2, boxbreak3, goombaDL3, goombaDL4, goombaDR3, goombaDR4, zombieDL3, zombieDR3,
		zombieDL4, zombieDR4, die0R, die1R, die2R, goombaR3, goombaL3, zombieR3, zombieL3,
		brickleft2, brickbottomleft2, brickbottomright2, brickbottom2, brickright2, bricktopleft2,
		bricktopright2, bricktop2, carre, s1, s2, s3, s4, s5, s6,
		s7, s8, s9, s10, s11, mute, unmute, explo0, explo1, explo2, explo3, explo4, explo5, explo6, explo7, explo8, explo9, explo10, explo11, explo12, explo13,
		blod1, blod2, blod3, blod4, blod5, cercle, brick, healthbar,
		Bigexplo0, Bigexplo1, Bigexplo2, Bigexplo3, shieldbar, door, bullet1, bullet2,
		menu, vendor, vendorSpeak1, vendorSpeak2, vendorSpeak3, vendorSpeak4, vendorFinger1,
		vendorFinger2, vendorFinger3, scenarioOFF, scenarioON,
		firework, plat, showarrow, background, healthLvl1, healthLvl2,
		healthLvl3, doublejumpLvl1, doublejumpLvl2, doublejumpLvl3, basicattackLvl1,
		basicattackLvl2, basicattackLvl3, shieldLvl1, shieldLvl2, shieldLvl3, magicSeal1,
		magicSeal2, magicSeal3, magicSeal4, magicSealLvl1, magicSealLvl2, magicSealLvl3, coin1,
		coin2, coin3, coin4, coin5, coin6, coin7, coin8,
		barItem,
		iceLvl1, iceLvl2, iceLvl3, fireLvl1, fireLvl2, fireLvl3,
		plasmaLvl1, plasmaLvl2, plasmaLvl3, levitosiaLvl1, levitosiaLvl2, levitosiaLvl3,
		spellLeft1, spellLeft2, spellLeft3, spellRight1, spellRight2,
		spellRight3, ice1, ice2, ice3, ice4, ice5, ice6, ice7, chest11, chest12,
		chest21, chest22, chest31, chest32, fireball, fireballpart1, fireballpart2, fireballpart3, icespellicon,
		chest41, chest42, smokepart1, smokepart2, smokepart3, plasma1, plasma2, plasma3, plasma4, plasma5, lazor,
		firespellicon, plasmspellaicon, levitosiaicon, magicsealicon,
		textBubble, healthPotionIcon, restorePotionIcon, invinciblePotionIcon,
		randomPotionIcon, morphPotionIcon, confirmation, barSkill, barSpell, earthquake1,
		upgradeanim1, upgradeanim2, upgradeanim3, upgradeanim4,
		bat3FlyL1, bat3FlyL2, bat3FlyL3, bat3FlyL4, bat3FlyL5, bat3FlyR1, bat3FlyR2, bat3FlyR3, bat3FlyR4, bat3FlyR5,
		batDied1, batDied2, bigupgradeanim1, bigupgradeanim2, bigupgradeanim3, bigupgradeanim4,
		BossStatue, bricktop, bricktopleft, bricktopright,
		brickleft, brickright,
		brickbottomleft, brickbottomright, brickbottom,
		BossFly1L, BossFly2L, BossFly3L, BossFly1R, BossFly2R, BossFly3R, 
		BossFly4L, BossFly5L, BossFly6L, BossFly4R, BossFly5R, BossFly6R,
		earthquake2, earthquake3, earthquake4, earthquake5, earthquake6, statue, statueR1, 
		statueR2, statueR3, statueL1, statueL2, statueL3, Boss1L, Boss1R, Boss2L, Boss2R,
		attackbutton, attackL1, attackL2, attackR1, attackR2,
		subutton, subutton2, subutton3, subutton4, leave,
		itemView, healthPotion,
		restorePotion, invinciblePotion, randomPotion, morphPotion,
		msg, saw, shopScreen,
		bat3, bloodpart1, bloodpart2, bloodpart3, box1, box2, box3, brickbaserock, button, crate,
		dooropen1, dooropen2, dooropen3, eyeTowerLeft, eyeTowerMid, eyeTowerRight, firework2,
		floor1, floor2, floor3, floor4, floor5, floor6, floor7, floor8, floor9, floor10, floor11,
		floor12, floor13, floor14, floor15, floor16, floor17, floor18, floor19, floor20, floor21, floor22,
		gamefinished, lamp1, lamp2, lampp1, lampp2, partInvinciblePotion, partMorphPotion,
		partRandomPotion, partSpellPotion, satanL, satanR, showarrow2, sprintLvl1, sprintLvl2, sprintLvl3;

	/**
	 * Like the image fields above, these are null until some code assigns them, because load does
	 * not set any image.
	 */
	public static Image paperbackground, fireball2, splash;

	/**
	 * Filled by load, which sets each theme to loop at volume 0.85.
	 */
	public static Music gametheme, menutheme, shoptheme;
	/**
	 * Filled by load, which assigns coinSound and crateSound but not click, so click keeps its
	 * null default until assigned.
	 */
	public static Sound coinSound, crateSound, click;

	/**
	 * These defaults apply from class loading onward; load reads isMute to choose the current
	 * music's volume.
	 */
	public static boolean isScripted=true, isMute = false, isGamePad = true, isVibrating = true;

	/**
	 * Load the assets for the game, instantiates the music themes.
	 * @param game the instance of the game to load the assets
	 */
	public static void load(SampleGame game) {
		// Runs before everything else in load, so any option values it sets, such as the isMute
		// flag read at the end of this method, are in place when they are used.
		Saver.loadOptions();

		// Sounds and music
		coinSound = game.getAudio().createSound("Coin.mp3");
		crateSound = game.getAudio().createSound("crate.mp3");

		// Each theme is created, looped and given volume 0.85 in turn, so all three are ready to
		// be made the current music.
		gametheme = game.getAudio().createMusic("gamemusic.mp3");
		gametheme.setLooping(true);
		gametheme.setVolume(0.85f);

		menutheme = game.getAudio().createMusic("menumusic.mp3");
		menutheme.setLooping(true);
		menutheme.setVolume(0.85f);

		shoptheme = game.getAudio().createMusic("shopmusic.mp3");
		shoptheme.setLooping(true);
		shoptheme.setVolume(0.85f);

		// The menu theme becomes the current music, but nothing in load starts playback.
		SampleGame.currentMusic = menutheme;

		// Only the current music is affected here: with isMute true the menu theme drops to volume
		// 0 while the game and shop themes stay at 0.85; with isMute false the same 0.85 set above
		// is simply applied again.
		if (isMute == false) {
			SampleGame.currentMusic.setVolume(0.85f);
		}
		else {
			SampleGame.currentMusic.setVolume(0f);
		}
	}
}
