/*
 * Swaps the game's image set during a screen change, then hands control to the main menu, the game
 * or the shop. Each update first makes sure a set of images shared by all screens is loaded. For
 * the target chosen at construction it then disposes every non-null image held in three static
 * group lists, loads that target's images into the static Assets fields, and switches to the
 * matching screen. The three lists are snapshots of Assets references. They are built only during
 * a cleanup and dropped right after, so each cleanup rebuilds them from whatever Assets holds at
 * that moment. Meanwhile paint only draws the splash image.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.screens;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Graphics.ImageFormat;
import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.framework.Screen;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.items.Item;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.Skill;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.Spell;

import java.util.ArrayList;

/**
 * update does all of its work in a single call and ends by calling game.setScreen with the next
 * screen. State that outlives one instance is kept in the static lists below and in the static
 * fields of Assets.
 */
public class LoadingScreen extends Screen{
	/**
	 * Target codes read by update. Only SCREEN_GAME and SCREEN_SHOP are tested by value.
	 * SCREEN_MENU, and any other int such as 7 or -1, falls through to the main menu branch.
	 */
	public final static int SCREEN_MENU = 0;
	public final static int SCREEN_GAME = 1;
	public final static int SCREEN_SHOP = 2;
	/**
	 * Target code fixed at construction and never changed afterwards. The one-argument constructor
	 * leaves it at the int default 0, which equals SCREEN_MENU.
	 */
	private int imageToWichScreen;
	
	/**
	 * Image lists for the game, shop and menu groups, shared by every LoadingScreen instance. Each
	 * one is null except while cleanMemory runs. During that call the matching fill method builds
	 * it from the current Assets references, the loop disposes its entries, and it is set back to
	 * null.
	 */
	private static ArrayList<Image> imageOfGame;
	private static ArrayList<Image> imageOfShop;
	private static ArrayList<Image> imageOfMainMenu;

	/**
	 * Leaves the target at 0, so update loads the main menu images and opens MainMenuScreen.
	 */
	public LoadingScreen(Game game) {
		super(game);
	}
	
	/**
	 * Pass one of the SCREEN_ constants. A value other than 1 or 2 behaves like SCREEN_MENU.
	 */
	public LoadingScreen(Game game,int imageToWichScreen) {
		super(game);
		this.imageToWichScreen = imageToWichScreen;
	}

	/**
	 * Performs the whole transition synchronously inside one update call and never reads
	 * deltaTime. Shared images are ensured first. Then the chosen branch frees every grouped
	 * image, loads its own group and replaces this screen. The new screen therefore finds its
	 * Assets fields already assigned when it is constructed.
	 */
	@Override
	public void update(float deltaTime) {
		// The Graphics object is fetched from the game on each call and passed to every loader,
		// because every image here is created through g.newImage.
		Graphics g = game.getGraphics();
	

		// Runs before any branch, so the shared images exist whichever screen comes next. Its null
		// checks stop later transitions from reading those files again.
		loadImageForAll(g);
		
		// The group is loaded before the new screen is constructed, so a constructor that reads
		// Assets sees the freshly assigned game images.
		if(imageToWichScreen == SCREEN_GAME){
			loadGame(g);
			game.setScreen(new GameScreen(game));
		}else if(imageToWichScreen == SCREEN_SHOP){
			// Shop branch, following the same order of clean, load, then switch.
			loadShop(g);
			// The shop receives whatever Spell.getListSpell, Skill.getListSkill and
			// Item.getListItem return. These are evaluated after loadShop has finished, because
			// Java evaluates the arguments only when this statement runs.
			game.setScreen(new ShopScreen(game,Spell.getListSpell(),Skill.getListSkill(),Item.getListItem()));
		}else{
			// Default branch, reached for SCREEN_MENU and for any unrecognised code.
			loadMainMenu(g);
			game.setScreen(new MainMenuScreen(game));
		}
	}

	/**
	 * Records, in a fixed order, the Assets references that belong to the game group so that
	 * cleanMemory can dispose them. Adding a field to the list copies the reference, not the
	 * image, so the entries reflect what Assets held at build time. A field that has not been
	 * assigned yet is added as null and skipped later.
	 */
	private void fillListImageOfGame(){
		// The list is built only when absent. cleanMemory nulls it after each use, so every
		// cleanup rebuilds it and picks up any images loadGame assigned since the previous
		// cleanup.
		if(imageOfGame==null){
			imageOfGame = new ArrayList<Image>();
			
			imageOfGame.add(Assets.background);
			imageOfGame.add(Assets.characterRight);
			imageOfGame.add(Assets.characterRight1);
			imageOfGame.add(Assets.characterRight2);
			imageOfGame.add(Assets.characterRight3);
			imageOfGame.add(Assets.characterLeft);
			imageOfGame.add(Assets.characterLeft1);
			imageOfGame.add(Assets.characterLeft2);
			imageOfGame.add(Assets.characterLeft3);
			imageOfGame.add(Assets.characterJumpLeft);
			imageOfGame.add(Assets.characterJumpRight);
			imageOfGame.add(Assets.healthbar);
			imageOfGame.add(Assets.shieldbar);
			imageOfGame.add(Assets.UI);
			imageOfGame.add(Assets.attackL1);
			imageOfGame.add(Assets.attackL2);
			imageOfGame.add(Assets.attackR1);
			imageOfGame.add(Assets.attackR2);
			imageOfGame.add(Assets.die0R);
			imageOfGame.add(Assets.die1R);
			imageOfGame.add(Assets.die2R);
			imageOfGame.add(Assets.spellLeft1);
			imageOfGame.add(Assets.spellLeft2);
			imageOfGame.add(Assets.spellLeft3);
			imageOfGame.add(Assets.spellRight1);
			imageOfGame.add(Assets.spellRight2);
			imageOfGame.add(Assets.spellRight3);
			imageOfGame.add(Assets.lamp1);
			imageOfGame.add(Assets.lamp2);
			imageOfGame.add(Assets.lampp1);
			imageOfGame.add(Assets.lampp2);
			imageOfGame.add(Assets.ceiling1);
			imageOfGame.add(Assets.ceiling2);
			imageOfGame.add(Assets.ceiling3);
			imageOfGame.add(Assets.floor1);
			imageOfGame.add(Assets.floor2);
			imageOfGame.add(Assets.floor3);
			imageOfGame.add(Assets.floor4);
			imageOfGame.add(Assets.floor5);
			imageOfGame.add(Assets.floor6);
			imageOfGame.add(Assets.floor7);
			imageOfGame.add(Assets.floor8);
			imageOfGame.add(Assets.floor9);
			imageOfGame.add(Assets.floor10);
			imageOfGame.add(Assets.floor11);
			imageOfGame.add(Assets.floor12);
			imageOfGame.add(Assets.floor13);
			imageOfGame.add(Assets.floor14);
			imageOfGame.add(Assets.floor15);
			imageOfGame.add(Assets.floor16);
			imageOfGame.add(Assets.floor17);
			imageOfGame.add(Assets.floor18);
			imageOfGame.add(Assets.floor19);
			imageOfGame.add(Assets.floor20);
			imageOfGame.add(Assets.floor21);
			imageOfGame.add(Assets.floor22);
			imageOfGame.add(Assets.statueR1);
			imageOfGame.add(Assets.statueL1);
			imageOfGame.add(Assets.statueR2);
			imageOfGame.add(Assets.statueL2);
			imageOfGame.add(Assets.statueR3);
			imageOfGame.add(Assets.statueL3);
			imageOfGame.add(Assets.satanL);
			imageOfGame.add(Assets.satanR);
			imageOfGame.add(Assets.subutton);
			imageOfGame.add(Assets.paperbackground);
			imageOfGame.add(Assets.leave);
			imageOfGame.add(Assets.smokepart1);
			imageOfGame.add(Assets.smokepart2);
			imageOfGame.add(Assets.smokepart3);
			imageOfGame.add(Assets.bloodpart1);
			imageOfGame.add(Assets.bloodpart2);
			imageOfGame.add(Assets.bloodpart3);
			imageOfGame.add(Assets.blod1);
			imageOfGame.add(Assets.blod2);
			imageOfGame.add(Assets.blod3);
			imageOfGame.add(Assets.blod4);
			imageOfGame.add(Assets.blod5);
			imageOfGame.add(Assets.box1);
			imageOfGame.add(Assets.box2);
			imageOfGame.add(Assets.box3);
			imageOfGame.add(Assets.boxbreak1);
			imageOfGame.add(Assets.boxbreak2);
			imageOfGame.add(Assets.boxbreak3);
			imageOfGame.add(Assets.chest11);
			imageOfGame.add(Assets.chest12);
			imageOfGame.add(Assets.chest21);
			imageOfGame.add(Assets.chest22);
			imageOfGame.add(Assets.chest31);
			imageOfGame.add(Assets.chest32);
			imageOfGame.add(Assets.chest41);
			imageOfGame.add(Assets.chest42);
			imageOfGame.add(Assets.plat);
			imageOfGame.add(Assets.woodleft);
			imageOfGame.add(Assets.woodright);
			imageOfGame.add(Assets.woodmiddle);
			imageOfGame.add(Assets.eyeTowerLeft);
			imageOfGame.add(Assets.eyeTowerRight);
			imageOfGame.add(Assets.eyeTowerMid);
			imageOfGame.add(Assets.bullet1);
			imageOfGame.add(Assets.bullet2);
			imageOfGame.add(Assets.coin1);
			imageOfGame.add(Assets.coin2);
			imageOfGame.add(Assets.coin3);
			imageOfGame.add(Assets.coin4);
			imageOfGame.add(Assets.coin5);
			imageOfGame.add(Assets.coin6);
			imageOfGame.add(Assets.coin7);
			imageOfGame.add(Assets.coin8);
			imageOfGame.add(Assets.msg);
			imageOfGame.add(Assets.spikeup);
			imageOfGame.add(Assets.spikedown);
			imageOfGame.add(Assets.spikeleft);
			imageOfGame.add(Assets.spikeright);
			imageOfGame.add(Assets.saw);
			imageOfGame.add(Assets.BossFly1L);
			imageOfGame.add(Assets.BossFly2L);
			imageOfGame.add(Assets.BossFly3L);
			imageOfGame.add(Assets.BossFly4L);
			imageOfGame.add(Assets.BossFly5L);
			imageOfGame.add(Assets.BossFly6L);
			
			imageOfGame.add(Assets.BossFly1R);
			imageOfGame.add(Assets.BossFly2R);
			imageOfGame.add(Assets.BossFly3R);
			imageOfGame.add(Assets.BossFly4R);
			imageOfGame.add(Assets.BossFly5R);
			imageOfGame.add(Assets.BossFly6R);
			
			imageOfGame.add(Assets.Boss1L);
			imageOfGame.add(Assets.Boss2L);
			imageOfGame.add(Assets.Boss1R);
			imageOfGame.add(Assets.Boss2R);
			imageOfGame.add(Assets.BossStatue);
			imageOfGame.add(Assets.Bigexplo0);
			imageOfGame.add(Assets.Bigexplo1);
			imageOfGame.add(Assets.Bigexplo2);
			imageOfGame.add(Assets.Bigexplo3);
			imageOfGame.add(Assets.zombieL1);
			imageOfGame.add(Assets.zombieL2);
			imageOfGame.add(Assets.zombieL3);
			imageOfGame.add(Assets.zombieR1);
			imageOfGame.add(Assets.zombieR2);
			imageOfGame.add(Assets.zombieR3);
			imageOfGame.add(Assets.zombieDL1);
			imageOfGame.add(Assets.zombieDL2);
			imageOfGame.add(Assets.zombieDL3);
			imageOfGame.add(Assets.zombieDL4);
			imageOfGame.add(Assets.zombieDR1);
			imageOfGame.add(Assets.zombieDR2);
			imageOfGame.add(Assets.zombieDR3);
			imageOfGame.add(Assets.zombieDR4);
			imageOfGame.add(Assets.goombaL1);
			imageOfGame.add(Assets.goombaL2);
			imageOfGame.add(Assets.goombaL3);
			imageOfGame.add(Assets.goombaR1);
			imageOfGame.add(Assets.goombaR2);
			imageOfGame.add(Assets.goombaR3);
			imageOfGame.add(Assets.goombaDL1);
			imageOfGame.add(Assets.goombaDL2);
			imageOfGame.add(Assets.goombaDL3);
			imageOfGame.add(Assets.goombaDL4);
			imageOfGame.add(Assets.goombaDR1);
			imageOfGame.add(Assets.goombaDR2);
			imageOfGame.add(Assets.goombaDR3);
			imageOfGame.add(Assets.goombaDR4);
			imageOfGame.add(Assets.bat3);
			imageOfGame.add(Assets.bat3FlyL1);
			imageOfGame.add(Assets.bat3FlyL2);
			imageOfGame.add(Assets.bat3FlyL3);
			imageOfGame.add(Assets.bat3FlyL4);
			imageOfGame.add(Assets.bat3FlyL5);
			imageOfGame.add(Assets.bat3FlyR1);
			imageOfGame.add(Assets.bat3FlyR2);
			imageOfGame.add(Assets.bat3FlyR3);
			imageOfGame.add(Assets.bat3FlyR4);
			imageOfGame.add(Assets.bat3FlyR5);
			imageOfGame.add(Assets.batDied1);
			imageOfGame.add(Assets.batDied2);
			imageOfGame.add(Assets.jumpbutton);
			imageOfGame.add(Assets.attackbutton);
			imageOfGame.add(Assets.leftbutton);
			imageOfGame.add(Assets.rightbutton);
			imageOfGame.add(Assets.fireball);
			imageOfGame.add(Assets.fireball2);
			imageOfGame.add(Assets.lazor);
			imageOfGame.add(Assets.showarrow);
			imageOfGame.add(Assets.showarrow2);
			imageOfGame.add(Assets.button);
			
			imageOfGame.add(Assets.explo0);
			imageOfGame.add(Assets.explo1);
			imageOfGame.add(Assets.explo2);
			imageOfGame.add(Assets.explo3);
			imageOfGame.add(Assets.explo4);
			imageOfGame.add(Assets.explo5);
			imageOfGame.add(Assets.explo6);
			imageOfGame.add(Assets.explo7);
			imageOfGame.add(Assets.explo8);
			imageOfGame.add(Assets.explo9);
			imageOfGame.add(Assets.explo10);
			imageOfGame.add(Assets.explo11);
			imageOfGame.add(Assets.explo12);
			imageOfGame.add(Assets.explo13);
			
			// Effect frames are listed in runs: ice1 to ice7, earthquake1 to earthquake6, plasma1
			// to plasma5 and magicSeal1 to magicSeal4. loadGame assigns each of these fields.
			imageOfGame.add(Assets.ice1);
			imageOfGame.add(Assets.ice2);
			imageOfGame.add(Assets.ice3);
			imageOfGame.add(Assets.ice4);
			imageOfGame.add(Assets.ice5);
			imageOfGame.add(Assets.ice6);
			imageOfGame.add(Assets.ice7);
			
			imageOfGame.add(Assets.earthquake1);
			imageOfGame.add(Assets.earthquake2);
			imageOfGame.add(Assets.earthquake3);
			imageOfGame.add(Assets.earthquake4);
			imageOfGame.add(Assets.earthquake5);
			imageOfGame.add(Assets.earthquake6);
			
			imageOfGame.add(Assets.plasma1);
			imageOfGame.add(Assets.plasma2);
			imageOfGame.add(Assets.plasma3);
			imageOfGame.add(Assets.plasma4);
			imageOfGame.add(Assets.plasma5);
			
			imageOfGame.add(Assets.magicSeal1);
			imageOfGame.add(Assets.magicSeal2);
			imageOfGame.add(Assets.magicSeal3);
			imageOfGame.add(Assets.magicSeal4);
			
			imageOfGame.add(Assets.brick);
			imageOfGame.add(Assets.brick2);
			imageOfGame.add(Assets.brickbaserock);
			imageOfGame.add(Assets.brickbottom);
			imageOfGame.add(Assets.brickbottom2);
			imageOfGame.add(Assets.brickbottomleft);
			imageOfGame.add(Assets.brickbottomleft2);
			imageOfGame.add(Assets.brickbottomright);
			imageOfGame.add(Assets.brickright);
			imageOfGame.add(Assets.brickright2);
			imageOfGame.add(Assets.brickleft);
			imageOfGame.add(Assets.brickleft2);
			imageOfGame.add(Assets.bricktop);
			imageOfGame.add(Assets.bricktop2);
			imageOfGame.add(Assets.bricktopleft);
			imageOfGame.add(Assets.bricktopleft2);
			imageOfGame.add(Assets.bricktopright);
			imageOfGame.add(Assets.bricktopright2);
			
			imageOfGame.add(Assets.door);
			imageOfGame.add(Assets.dooropen1);
			imageOfGame.add(Assets.dooropen2);
			imageOfGame.add(Assets.dooropen3);
			
			// These are the last game entries. A new game image must be appended here as well as
			// assigned in loadGame, or cleanMemory will never dispose it.
			imageOfGame.add(Assets.partSpellPotion);
			imageOfGame.add(Assets.partInvinciblePotion);
			imageOfGame.add(Assets.partRandomPotion);
			imageOfGame.add(Assets.partMorphPotion);
		}
	}
	
	/**
	 * Works the same way as the game list, for the shop group. Every field listed here is also
	 * assigned by loadShop, so after a shop visit the next cleanup releases the whole shop set.
	 */
	private void fillListImageOfShop(){
		// Rebuilt on each cleanup for the same reason as the game list.
		if(imageOfShop==null){
			imageOfShop = new ArrayList<Image>();
			
			imageOfShop.add(Assets.vendor);
			imageOfShop.add(Assets.vendorSpeak1);
			imageOfShop.add(Assets.vendorSpeak2);
			imageOfShop.add(Assets.vendorSpeak3);
			imageOfShop.add(Assets.vendorSpeak4);
			imageOfShop.add(Assets.vendorFinger1);
			imageOfShop.add(Assets.vendorFinger2);
			imageOfShop.add(Assets.vendorFinger3);
			imageOfShop.add(Assets.shopScreen);
			imageOfShop.add(Assets.barSkill);
			imageOfShop.add(Assets.barSpell);
			imageOfShop.add(Assets.barItem);
			imageOfShop.add(Assets.textBubble);
			imageOfShop.add(Assets.cercle);
			imageOfShop.add(Assets.carre);
			imageOfShop.add(Assets.subutton2);
			imageOfShop.add(Assets.subutton3);
			imageOfShop.add(Assets.subutton4);
			imageOfShop.add(Assets.itemView);

			imageOfShop.add(Assets.fireLvl1);
			imageOfShop.add(Assets.fireLvl2);
			imageOfShop.add(Assets.fireLvl3);
		
			imageOfShop.add(Assets.levitosiaLvl1);
			imageOfShop.add(Assets.levitosiaLvl2);
			imageOfShop.add(Assets.levitosiaLvl3);	
		
			imageOfShop.add(Assets.iceLvl1);
			imageOfShop.add(Assets.iceLvl2);
			imageOfShop.add(Assets.iceLvl3);
			
			imageOfShop.add(Assets.plasmaLvl1);
			imageOfShop.add(Assets.plasmaLvl2);
			imageOfShop.add(Assets.plasmaLvl3);
			
			imageOfShop.add(Assets.basicattackLvl1);
			imageOfShop.add(Assets.basicattackLvl2);
			imageOfShop.add(Assets.basicattackLvl3);
		
			imageOfShop.add(Assets.doublejumpLvl1);
			imageOfShop.add(Assets.doublejumpLvl2);
			imageOfShop.add(Assets.doublejumpLvl3);
		
			imageOfShop.add(Assets.sprintLvl1);
			imageOfShop.add(Assets.sprintLvl2);
			imageOfShop.add(Assets.sprintLvl3);
		
			imageOfShop.add(Assets.shieldLvl1);
			imageOfShop.add(Assets.shieldLvl2);
			imageOfShop.add(Assets.shieldLvl3);
	
			imageOfShop.add(Assets.healthLvl1);
			imageOfShop.add(Assets.healthLvl2);
			imageOfShop.add(Assets.healthLvl3);
			
			imageOfShop.add(Assets.magicSealLvl1);
			imageOfShop.add(Assets.magicSealLvl2);
			imageOfShop.add(Assets.magicSealLvl3);
			
			imageOfShop.add(Assets.healthPotion);
			imageOfShop.add(Assets.restorePotion);
			imageOfShop.add(Assets.invinciblePotion);
			imageOfShop.add(Assets.randomPotion);
			imageOfShop.add(Assets.morphPotion);
			
			//get the crate and its upgrade animation 
			imageOfShop.add(Assets.crate);
			imageOfShop.add(Assets.upgradeanim1);
			imageOfShop.add(Assets.upgradeanim2);
			imageOfShop.add(Assets.upgradeanim3);
			imageOfShop.add(Assets.upgradeanim4);		
			// template and demobutton close the list. Keep this list in step with loadShop when
			// shop images are added.
			imageOfShop.add(Assets.template);
			imageOfShop.add(Assets.demobutton);
		}
	}
	
	/**
	 * Collects Assets.menu and s1 to s11, twelve entries in all. These are exactly the fields that
	 * loadMainMenu assigns.
	 */
	private void fillListImageOfMainMenu(){
		if(imageOfMainMenu==null){
			imageOfMainMenu = new ArrayList<Image>();

			imageOfMainMenu.add(Assets.menu);
			imageOfMainMenu.add(Assets.s1);
			imageOfMainMenu.add(Assets.s2);
			imageOfMainMenu.add(Assets.s3);
			imageOfMainMenu.add(Assets.s4);
			imageOfMainMenu.add(Assets.s5);
			imageOfMainMenu.add(Assets.s6);
			imageOfMainMenu.add(Assets.s7);
			imageOfMainMenu.add(Assets.s8);
			imageOfMainMenu.add(Assets.s9);
			imageOfMainMenu.add(Assets.s10);
			imageOfMainMenu.add(Assets.s11);
		}
	}
	
	/**
	 * Releases every grouped image whichever screen comes next, including the group about to be
	 * reloaded. For each group it builds the list from Assets, calls dispose on each non-null
	 * entry, drops the list and asks for a garbage collection. Example: going from the menu to the
	 * game, the menu list holds menu and s1 to s11; those twelve images are disposed, and loadGame
	 * then assigns new game images. Images from loadImageForAll are in no list, so they survive
	 * every cleanup.
	 */
	private void cleanMemory(){

			// The shop group goes first. On an early transition the shop fields may all be null,
			// and the null check then skips every entry.
			fillListImageOfShop();
			for(Image i:imageOfShop){
				// Skips fields never assigned; calling dispose on null would throw a
				// NullPointerException.
				if(i!=null){
					i.dispose();
				}
			}
			// Dropping the list releases this class's hold on the disposed images. It also makes
			// the next cleanup rebuild the list from the current Assets fields.
			imageOfShop=null;
			// Requests a garbage collection after each group. System.gc is only a hint, and the
			// runtime may ignore it.
			System.gc();

			// The game group goes second, with the same dispose, clear and collect steps.
			fillListImageOfGame();
			for(Image i:imageOfGame){
				if(i!=null){
					i.dispose();
				}
			}
			imageOfGame=null;
			System.gc();

			// The menu group goes last. After this line all three lists are null again, which
			// keeps the invariant that they exist only during cleanup.
			fillListImageOfMainMenu();
			for(Image i:imageOfMainMenu){
				if(i!=null){
					i.dispose();
				}
			}
			imageOfMainMenu=null;
			System.gc();
	}

	/**
	 * Loads the images used across screens, each at most once. Every field is assigned only while
	 * it is null, so if all 26 start as null, the first transition reads all 26 files and later
	 * transitions read none. None of these fields appears in a group list, so cleanMemory never
	 * disposes them.
	 */
	private void loadImageForAll(Graphics g){
		// Each guard looks only at whether the field is null; a non-null field is kept as it is.
		if (Assets.confirmation == null)
			Assets.confirmation = g.newImage("confirmation.png", ImageFormat.RGB565);
		if (Assets.gamefinished == null)
			Assets.gamefinished = g.newImage("gamefinished.png", ImageFormat.RGB565);
		if (Assets.mute == null)
			Assets.mute = g.newImage("mute.png", ImageFormat.RGB565);
		if (Assets.unmute == null)
			Assets.unmute = g.newImage("unmute.png", ImageFormat.RGB565);
		if (Assets.gamePad == null)
			Assets.gamePad = g.newImage("gamepad.png", ImageFormat.RGB565);
		if (Assets.noGamePad == null)
			Assets.noGamePad = g.newImage("nogamepad.png", ImageFormat.RGB565);
		if (Assets.scenarioON == null)
			Assets.scenarioON = g.newImage("scenarioON.png", ImageFormat.RGB565);
		if (Assets.scenarioOFF == null)
			Assets.scenarioOFF = g.newImage("scenarioOFF.png", ImageFormat.RGB565);
		if (Assets.vibrating == null)
			Assets.vibrating = g.newImage("vibrating.png", ImageFormat.RGB565);
		if (Assets.noVibrating == null)
			Assets.noVibrating = g.newImage("novibrating.png", ImageFormat.RGB565);
		if (Assets.firework == null)
			Assets.firework = g.newImage("firework.png", ImageFormat.RGB565);
		if (Assets.firework2 == null)
			Assets.firework2 = g.newImage("firework2.png", ImageFormat.RGB565);
		if (Assets.fireballpart1 == null)
			Assets.fireballpart1 = g.newImage("fireballpart1.png", ImageFormat.RGB565);
		if (Assets.fireballpart2 == null)
			Assets.fireballpart2 = g.newImage("fireballpart2.png", ImageFormat.RGB565);
		if (Assets.fireballpart3 == null)
			Assets.fireballpart3 = g.newImage("fireballpart3.png", ImageFormat.RGB565);

		// active spell
		if (Assets.icespellicon == null)
			Assets.icespellicon = g.newImage("iceicon.png", ImageFormat.RGB565);
		if (Assets.firespellicon == null)
			Assets.firespellicon = g.newImage("fireicon.png", ImageFormat.RGB565);
		if (Assets.magicsealicon == null)
			Assets.magicsealicon = g.newImage("magicsealicon.png", ImageFormat.RGB565);
		if (Assets.plasmspellaicon == null)
			Assets.plasmspellaicon = g.newImage("plasmaicon.png", ImageFormat.RGB565);
		if (Assets.levitosiaicon == null)
			Assets.levitosiaicon = g.newImage("levitosiaicon.png", ImageFormat.RGB565);

		// active potion
		if (Assets.healthPotionIcon == null)
			Assets.healthPotionIcon = g.newImage("healthPotionIcon.png", ImageFormat.RGB565);
		if (Assets.restorePotionIcon == null)
			Assets.restorePotionIcon = g.newImage("restorePotionIcon.png", ImageFormat.RGB565);
		if (Assets.invinciblePotionIcon == null)
			Assets.invinciblePotionIcon = g.newImage("invinciblePotionIcon.png", ImageFormat.RGB565);
		if (Assets.randomPotionIcon == null)
			Assets.randomPotionIcon = g.newImage("randomPotionIcon.png", ImageFormat.RGB565);
		if (Assets.morphPotionIcon == null)
			Assets.morphPotionIcon = g.newImage("morphPotionIcon.png", ImageFormat.RGB565);
		// This closes the shared set. A further shared image should get the same null guard here,
		// so it is read only once and stays outside the group lists.
		if (Assets.nothing == null)
			Assets.nothing = g.newImage("nothing.png", ImageFormat.RGB565);
	}
	
	/**
	 * Loads the game group after cleanMemory has released every group, so the previous screen's
	 * images are disposed before these are allocated. Unlike loadImageForAll, these assignments
	 * have no guard, because cleanMemory has just disposed whatever these fields held.
	 */
	private void loadGame(Graphics g){
		cleanMemory();
		// Every image uses ImageFormat.RGB565. The calls run in order, and all of them complete
		// before update constructs GameScreen.
		Assets.background = g.newImage("background.png", ImageFormat.RGB565);
		// For the character frames the field suffix is one lower than the file number. For
		// example, characterRight comes from right1.png and characterRight1 from right2.png.
		Assets.characterRight = g.newImage("right1.png", ImageFormat.RGB565);
		Assets.characterRight1 = g.newImage("right2.png", ImageFormat.RGB565);
		Assets.characterRight2 = g.newImage("right3.png", ImageFormat.RGB565);
		Assets.characterRight3 = g.newImage("right4.png", ImageFormat.RGB565);
		Assets.characterLeft = g.newImage("left1.png", ImageFormat.RGB565);
		Assets.characterLeft1 = g.newImage("left2.png", ImageFormat.RGB565);
		Assets.characterLeft2 = g.newImage("left3.png", ImageFormat.RGB565);
		Assets.characterLeft3 = g.newImage("left4.png", ImageFormat.RGB565);
		Assets.characterJumpLeft = g.newImage("jumpedLeft.png", ImageFormat.RGB565);
		Assets.characterJumpRight = g.newImage("jumpedRight.png", ImageFormat.RGB565);
		Assets.leave =  g.newImage("leave.png", ImageFormat.RGB565);
		Assets.attackL1 = g.newImage("attackLeft1.png", ImageFormat.RGB565);
		Assets.attackL2 = g.newImage("attackLeft2.png", ImageFormat.RGB565);
		Assets.attackR1 = g.newImage("attackRight1.png", ImageFormat.RGB565);
		Assets.attackR2 = g.newImage("attackRight2.png", ImageFormat.RGB565);
		Assets.die0R = g.newImage("die0R.png", ImageFormat.RGB565);
		Assets.die1R = g.newImage("die1R.png", ImageFormat.RGB565);
		Assets.die2R = g.newImage("die2R.png", ImageFormat.RGB565);
		Assets.spellLeft1 = g.newImage("spellLeft1.png", ImageFormat.RGB565);
		Assets.spellLeft2 = g.newImage("spellLeft2.png", ImageFormat.RGB565);
		Assets.spellLeft3 = g.newImage("spellLeft3.png", ImageFormat.RGB565);
		Assets.spellRight1 = g.newImage("spellRight1.png", ImageFormat.RGB565);
		Assets.spellRight2 = g.newImage("spellRight2.png", ImageFormat.RGB565);
		Assets.spellRight3 = g.newImage("spellRight3.png", ImageFormat.RGB565);
		Assets.subutton = g.newImage("subutton.png", ImageFormat.RGB565);
		Assets.paperbackground = g.newImage("paperbackground.png", ImageFormat.RGB565);
		Assets.healthbar = g.newImage("healthbar.png", ImageFormat.RGB565);
		Assets.shieldbar = g.newImage("shieldbar.png", ImageFormat.RGB565);
		Assets.UI = g.newImage("UI.png", ImageFormat.RGB565);
		Assets.lamp1 = g.newImage("lamp1.png", ImageFormat.RGB565);
		Assets.lamp2 = g.newImage("lamp2.png", ImageFormat.RGB565);
		Assets.lampp1 = g.newImage("lampp1.png", ImageFormat.RGB565);
		Assets.lampp2 = g.newImage("lampp2.png", ImageFormat.RGB565);
		Assets.ceiling1 = g.newImage("ceiling1.png", ImageFormat.RGB565);
		Assets.ceiling2 = g.newImage("ceiling2.png", ImageFormat.RGB565);
		Assets.ceiling3 = g.newImage("ceiling3.png", ImageFormat.RGB565);
		Assets.floor1 = g.newImage("floor1.png", ImageFormat.RGB565);
		Assets.floor2 = g.newImage("floor2.png", ImageFormat.RGB565);
		Assets.floor3 = g.newImage("floor3.png", ImageFormat.RGB565);
		Assets.floor4 = g.newImage("floor4.png", ImageFormat.RGB565);
		Assets.floor5 = g.newImage("floor5.png", ImageFormat.RGB565);
		Assets.floor6 = g.newImage("floor6.png", ImageFormat.RGB565);
		Assets.floor7 = g.newImage("floor7.png", ImageFormat.RGB565);
		Assets.floor8 = g.newImage("floor8.png", ImageFormat.RGB565);
		Assets.floor9 = g.newImage("floor9.png", ImageFormat.RGB565);
		Assets.floor10 = g.newImage("floor10.png", ImageFormat.RGB565);
		Assets.floor11 = g.newImage("floor11.png", ImageFormat.RGB565);
		Assets.floor12 = g.newImage("floor12.png", ImageFormat.RGB565);
		Assets.floor13 = g.newImage("floor13.png", ImageFormat.RGB565);
		Assets.floor14 = g.newImage("floor14.png", ImageFormat.RGB565);
		Assets.floor15 = g.newImage("floor15.png", ImageFormat.RGB565);
		Assets.floor16 = g.newImage("floor16.png", ImageFormat.RGB565);
		Assets.floor17 = g.newImage("floor17.png", ImageFormat.RGB565);
		Assets.floor18 = g.newImage("floor18.png", ImageFormat.RGB565);
		Assets.floor19 = g.newImage("floor19.png", ImageFormat.RGB565);
		Assets.floor20 = g.newImage("floor20.png", ImageFormat.RGB565);
		Assets.floor21 = g.newImage("floor21.png", ImageFormat.RGB565);
		Assets.floor22 = g.newImage("floor22.png", ImageFormat.RGB565);
		// Statue fields end in R or L, but the right-facing files carry no R. For example,
		// statueR2 reads Statue2.png while statueL2 reads StatueL2.png.
		Assets.statueR1= g.newImage("Statue.png", ImageFormat.RGB565); 
		Assets.statueL1= g.newImage("StatueL.png", ImageFormat.RGB565);
		Assets.statueR2= g.newImage("Statue2.png", ImageFormat.RGB565); 
		Assets.statueL2= g.newImage("StatueL2.png", ImageFormat.RGB565);
		Assets.statueR3= g.newImage("Statue3.png", ImageFormat.RGB565); 
		Assets.statueL3= g.newImage("StatueL3.png", ImageFormat.RGB565);
		
		// File names are passed exactly as written, including the upper-case .PNG extensions here
		// and for the bullets and spikes. On a case-sensitive asset store each name must match the
		// stored file's case.
		Assets.satanR= g.newImage("SatanR.PNG", ImageFormat.RGB565); 
		Assets.satanL= g.newImage("SatanL.PNG", ImageFormat.RGB565);
		
		Assets.blod1 = g.newImage("blod1.png", ImageFormat.RGB565);
		Assets.blod2= g.newImage("blod2.png", ImageFormat.RGB565);
		Assets.blod3= g.newImage("blod3.png", ImageFormat.RGB565);
		Assets.blod4= g.newImage("blod4.png", ImageFormat.RGB565);
		Assets.blod5= g.newImage("blod5.png", ImageFormat.RGB565);
		
		Assets.smokepart1 = g.newImage("smokepart1.png", ImageFormat.RGB565);
		Assets.smokepart2 = g.newImage("smokepart2.png", ImageFormat.RGB565);
		Assets.smokepart3 = g.newImage("smokepart3.png", ImageFormat.RGB565);
		Assets.bloodpart1 = g.newImage("bloodpart1.png", ImageFormat.RGB565);
		Assets.bloodpart2 = g.newImage("bloodpart2.png", ImageFormat.RGB565);
		Assets.bloodpart3 = g.newImage("bloodpart3.png", ImageFormat.RGB565);
		
		Assets.box1 = g.newImage("box1.png", ImageFormat.RGB565);
		Assets.box2= g.newImage("box2.png", ImageFormat.RGB565);
		Assets.box3= g.newImage("box3.png", ImageFormat.RGB565);
		// Field names drop the underscore used in the file names, as do the wood, eyeTower and
		// door images below. For example, boxbreak1 reads box_break1.png.
		Assets.boxbreak1 = g.newImage("box_break1.png", ImageFormat.RGB565);
		Assets.boxbreak2= g.newImage("box_break2.png", ImageFormat.RGB565);
		Assets.boxbreak3= g.newImage("box_break3.png", ImageFormat.RGB565);
		
		Assets.chest11 = g.newImage("chest11.png", ImageFormat.RGB565);
		Assets.chest12= g.newImage("chest12.png", ImageFormat.RGB565);
		Assets.chest21= g.newImage("chest21.png", ImageFormat.RGB565);
		Assets.chest22 = g.newImage("chest22.png", ImageFormat.RGB565);
		Assets.chest31= g.newImage("chest31.png", ImageFormat.RGB565);
		Assets.chest32= g.newImage("chest32.png", ImageFormat.RGB565);
		Assets.chest41= g.newImage("chest41.png", ImageFormat.RGB565);
		Assets.chest42= g.newImage("chest42.png", ImageFormat.RGB565);
		
		Assets.plat= g.newImage("plat.png", ImageFormat.RGB565);
		Assets.woodleft= g.newImage("wood_left.png", ImageFormat.RGB565);
		Assets.woodright= g.newImage("wood_right.png", ImageFormat.RGB565);
		Assets.woodmiddle= g.newImage("wood_middle.png", ImageFormat.RGB565);
		
		Assets.eyeTowerLeft= g.newImage("eyeTower_left.png", ImageFormat.RGB565);
		Assets.eyeTowerRight= g.newImage("eyeTower_right.png", ImageFormat.RGB565);
		Assets.eyeTowerMid= g.newImage("eyeTower_middle.png", ImageFormat.RGB565);
		
		Assets.bullet1= g.newImage("bullet1.PNG", ImageFormat.RGB565);
		Assets.bullet2= g.newImage("bullet2.PNG", ImageFormat.RGB565);
		
		Assets.coin1= g.newImage("coin1.png", ImageFormat.RGB565);
		Assets.coin2= g.newImage("coin2.png", ImageFormat.RGB565);
		Assets.coin3= g.newImage("coin3.png", ImageFormat.RGB565);
		Assets.coin4= g.newImage("coin4.png", ImageFormat.RGB565);
		Assets.coin5= g.newImage("coin5.png", ImageFormat.RGB565);
		Assets.coin6= g.newImage("coin6.png", ImageFormat.RGB565);
		Assets.coin7= g.newImage("coin7.png", ImageFormat.RGB565);
		Assets.coin8= g.newImage("coin8.png", ImageFormat.RGB565);
		Assets.msg=g.newImage("msg.png", ImageFormat.RGB565);
		
		Assets.spikeup=g.newImage("spikeup.PNG", ImageFormat.RGB565);
		Assets.spikedown=g.newImage("spikedown.PNG", ImageFormat.RGB565);
		Assets.spikeleft=g.newImage("spikeleft.PNG", ImageFormat.RGB565);
		Assets.spikeright=g.newImage("spikeright.PNG", ImageFormat.RGB565);
		Assets.saw=g.newImage("saw.png", ImageFormat.RGB565);
		
		Assets.BossFly1L=g.newImage("boss_flight1L.png", ImageFormat.RGB565);
		Assets.BossFly2L=g.newImage("boss_flight2L.png", ImageFormat.RGB565);
		Assets.BossFly3L=g.newImage("boss_flight3L.png", ImageFormat.RGB565);
		Assets.BossFly4L=g.newImage("boss_flight4L.png", ImageFormat.RGB565);
		Assets.BossFly5L=g.newImage("boss_flight6L.png", ImageFormat.RGB565);
		
		Assets.BossFly1R=g.newImage("boss_flight1.png", ImageFormat.RGB565);
		Assets.BossFly2R=g.newImage("boss_flight2.png", ImageFormat.RGB565);
		Assets.BossFly3R=g.newImage("boss_flight3.png", ImageFormat.RGB565);
		Assets.BossFly4R=g.newImage("boss_flight4.png", ImageFormat.RGB565);
		Assets.BossFly5R=g.newImage("boss_flight6.png", ImageFormat.RGB565);
		
		Assets.Boss1L=g.newImage("Boss1L.png", ImageFormat.RGB565);
		Assets.Boss2L=g.newImage("Boss2L.png", ImageFormat.RGB565);
		Assets.Boss1R=g.newImage("Boss1R.png", ImageFormat.RGB565);
		Assets.Boss2R=g.newImage("Boss2R.png", ImageFormat.RGB565);
		Assets.BossStatue=g.newImage("BossStatue.png", ImageFormat.RGB565);
		
		// The D in zombieDL, zombieDR, goombaDL and goombaDR stands for the LeftDead and RightDead
		// parts of the file names, with four frames on each side.
		Assets.zombieL1 = g.newImage("zombieLeft1.png", ImageFormat.RGB565);
		Assets.zombieL2= g.newImage("zombieLeft2.png", ImageFormat.RGB565);
		Assets.zombieL3= g.newImage("zombieLeft3.png", ImageFormat.RGB565);
		Assets.zombieR1 = g.newImage("zombieRight1.png", ImageFormat.RGB565);
		Assets.zombieR2= g.newImage("zombieRight2.png", ImageFormat.RGB565);
		Assets.zombieR3= g.newImage("zombieRight3.png", ImageFormat.RGB565);
		Assets.zombieDL1 = g.newImage("zombieLeftDead1.png", ImageFormat.RGB565);
		Assets.zombieDL2= g.newImage("zombieLeftDead2.png", ImageFormat.RGB565);
		Assets.zombieDL3= g.newImage("zombieLeftDead3.png", ImageFormat.RGB565);
		Assets.zombieDL4= g.newImage("zombieLeftDead4.png", ImageFormat.RGB565);
		Assets.zombieDR1 = g.newImage("zombieRightDead1.png", ImageFormat.RGB565);
		Assets.zombieDR2= g.newImage("zombieRightDead2.png", ImageFormat.RGB565);
		Assets.zombieDR3= g.newImage("zombieRightDead3.png", ImageFormat.RGB565);
		Assets.zombieDR4= g.newImage("zombieRightDead4.png", ImageFormat.RGB565);
		Assets.goombaL1 = g.newImage("goombaL1.png", ImageFormat.RGB565);
		Assets.goombaL2= g.newImage("goombaL2.png", ImageFormat.RGB565);
		Assets.goombaL3= g.newImage("goombaL3.png", ImageFormat.RGB565);
		Assets.goombaR1 = g.newImage("goombaR1.png", ImageFormat.RGB565);
		Assets.goombaR2= g.newImage("goombaR2.png", ImageFormat.RGB565);
		Assets.goombaR3= g.newImage("goombaR3.png", ImageFormat.RGB565);
		Assets.goombaDL1 = g.newImage("goombaLeftDead1.png", ImageFormat.RGB565);
		Assets.goombaDL2= g.newImage("goombaLeftDead2.png", ImageFormat.RGB565);
		Assets.goombaDL3= g.newImage("goombaLeftDead3.png", ImageFormat.RGB565);
		Assets.goombaDL4= g.newImage("goombaLeftDead4.png", ImageFormat.RGB565);
		Assets.goombaDR1 = g.newImage("goombaRightDead1.png", ImageFormat.RGB565);
		Assets.goombaDR2= g.newImage("goombaRightDead2.png", ImageFormat.RGB565);
		Assets.goombaDR3= g.newImage("goombaRightDead3.png", ImageFormat.RGB565);
		Assets.goombaDR4= g.newImage("goombaRightDead4.png", ImageFormat.RGB565);
		
		Assets.bat3 = g.newImage("bat3.png", ImageFormat.RGB565);
		Assets.bat3FlyL1= g.newImage("bat3FlyLeft1.png", ImageFormat.RGB565);
		Assets.bat3FlyL2= g.newImage("bat3FlyLeft2.png", ImageFormat.RGB565);
		Assets.bat3FlyL3= g.newImage("bat3FlyLeft3.png", ImageFormat.RGB565);
		Assets.bat3FlyL4= g.newImage("bat3FlyLeft4.png", ImageFormat.RGB565);
		Assets.bat3FlyL5= g.newImage("bat3FlyLeft5.png", ImageFormat.RGB565);
		Assets.bat3FlyR1= g.newImage("bat3FlyRight1.png", ImageFormat.RGB565);
		Assets.bat3FlyR2= g.newImage("bat3FlyRight2.png", ImageFormat.RGB565);
		Assets.bat3FlyR3= g.newImage("bat3FlyRight3.png", ImageFormat.RGB565);
		Assets.bat3FlyR4= g.newImage("bat3FlyRight4.png", ImageFormat.RGB565);
		Assets.bat3FlyR5= g.newImage("bat3FlyRight5.png", ImageFormat.RGB565);
		Assets.batDied1 = g.newImage("batDied1.png", ImageFormat.RGB565);
		Assets.batDied2 = g.newImage("batDied2.png", ImageFormat.RGB565);
		
		// Button fields read files with the shortened butt suffix; for example, jumpbutton comes
		// from jumpbutt.png.
		Assets.jumpbutton = g.newImage("jumpbutt.png", ImageFormat.RGB565);
		Assets.attackbutton = g.newImage("attackbutt.png", ImageFormat.RGB565);
		Assets.leftbutton = g.newImage("leftbutt.png", ImageFormat.RGB565);
		Assets.rightbutton= g.newImage("rightbutt.png", ImageFormat.RGB565);
		
		Assets.fireball= g.newImage("fireball.png", ImageFormat.RGB565);
		Assets.fireball2= g.newImage("fireball2.png", ImageFormat.RGB565);
		
		Assets.lazor= g.newImage("lazor.png", ImageFormat.RGB565);
		
		Assets.showarrow = g.newImage("tutoarrow.png", ImageFormat.RGB565);
		Assets.showarrow2= g.newImage("tutoarrow2.png", ImageFormat.RGB565);
		// button is the only image in this method read from a .jpg file. It is requested with the
		// same RGB565 format as the rest.
		Assets.button= g.newImage("button.jpg", ImageFormat.RGB565);
	
		 Assets.explo0 = g.newImage("explo0.png",ImageFormat.RGB565);
		 Assets.explo1 = g.newImage("explo1.png",ImageFormat.RGB565);
		 Assets.explo2 = g.newImage("explo2.png",ImageFormat.RGB565);
		 Assets.explo3 = g.newImage("explo3.png",ImageFormat.RGB565);
		 Assets.explo4 = g.newImage("explo4.png",ImageFormat.RGB565);
		 Assets.explo5 = g.newImage("explo5.png",ImageFormat.RGB565);
		 Assets.explo6 = g.newImage("explo6.png",ImageFormat.RGB565);
		 Assets.explo7 = g.newImage("explo7.png",ImageFormat.RGB565);
		 Assets.explo8 = g.newImage("explo8.png",ImageFormat.RGB565);
		 Assets.explo9 = g.newImage("explo9.png",ImageFormat.RGB565);
		 Assets.explo10 = g.newImage("explo10.png",ImageFormat.RGB565);
		 Assets.explo11 = g.newImage("explo11.png",ImageFormat.RGB565);
		 Assets.explo12 = g.newImage("explo12.png",ImageFormat.RGB565);
		 Assets.explo13 = g.newImage("explo13.png",ImageFormat.RGB565);
		
		 Assets.Bigexplo0 = g.newImage("Bigexplo0.png",ImageFormat.RGB565);
		 Assets.Bigexplo1 = g.newImage("Bigexplo1.png",ImageFormat.RGB565);
		 Assets.Bigexplo2 = g.newImage("Bigexplo2.png",ImageFormat.RGB565);
		 Assets.Bigexplo3 = g.newImage("Bigexplo3.png",ImageFormat.RGB565);
		 
		 Assets.ice1 = g.newImage("ice1.png",ImageFormat.RGB565);
		 Assets.ice2 = g.newImage("ice2.png",ImageFormat.RGB565);
		 Assets.ice3 = g.newImage("ice3.png",ImageFormat.RGB565);
		 Assets.ice4 = g.newImage("ice4.png",ImageFormat.RGB565);
		 Assets.ice5 = g.newImage("ice5.png",ImageFormat.RGB565);
		 Assets.ice6 = g.newImage("ice6.png",ImageFormat.RGB565);
		 Assets.ice7 = g.newImage("ice7.png",ImageFormat.RGB565);
		 
		 Assets.earthquake1 = g.newImage("earthquake1.png",ImageFormat.RGB565);
		 Assets.earthquake2 = g.newImage("earthquake2.png",ImageFormat.RGB565);
		 Assets.earthquake3 = g.newImage("earthquake3.png",ImageFormat.RGB565);
		 Assets.earthquake4 = g.newImage("earthquake4.png",ImageFormat.RGB565);
		 Assets.earthquake5 = g.newImage("earthquake5.png",ImageFormat.RGB565);
		 Assets.earthquake6 = g.newImage("earthquake6.png",ImageFormat.RGB565);
		 
		 Assets.plasma1 = g.newImage("plasma1.png",ImageFormat.RGB565);
		 Assets.plasma2 = g.newImage("plasma2.png",ImageFormat.RGB565);
		 Assets.plasma3 = g.newImage("plasma3.png",ImageFormat.RGB565);
		 Assets.plasma4 = g.newImage("plasma4.png",ImageFormat.RGB565);
		 Assets.plasma5 = g.newImage("plasma5.png",ImageFormat.RGB565);
		 
		 Assets.magicSeal1 = g.newImage("magicSeal1.png",ImageFormat.RGB565);
		 Assets.magicSeal2 = g.newImage("magicSeal2.png",ImageFormat.RGB565);
		 Assets.magicSeal3 = g.newImage("magicSeal3.png",ImageFormat.RGB565);
		 Assets.magicSeal4 = g.newImage("magicSeal4.png",ImageFormat.RGB565);
		 
		 // brick reads brick_base.png. Fields ending in 2 read files ending in 2; for example,
		 // bricktopleft2 reads brick_topLeft2.png.
		 Assets.brick = g.newImage("brick_base.png",ImageFormat.RGB565);
		 Assets.brickbaserock = g.newImage("brick_baserock.png",ImageFormat.RGB565);
		 Assets.brick2 = g.newImage("brick_base2.png",ImageFormat.RGB565);
		 Assets.brickbottom = g.newImage("brick_bottom.png",ImageFormat.RGB565);
		 Assets.brickbottom2 = g.newImage("brick_bottom2.png",ImageFormat.RGB565);
		 Assets.brickbottomleft = g.newImage("brick_bottomLeft.png",ImageFormat.RGB565);
		 Assets.brickbottomleft2 = g.newImage("brick_bottomLeft2.png",ImageFormat.RGB565);
		 Assets.brickbottomright = g.newImage("brick_bottomRight.png",ImageFormat.RGB565);
		 Assets.brickright = g.newImage("brick_right.png",ImageFormat.RGB565);
		 Assets.brickright2 = g.newImage("brick_right2.png",ImageFormat.RGB565);
		 Assets.brickleft = g.newImage("brick_left.png",ImageFormat.RGB565);
		 Assets.brickleft2 = g.newImage("brick_left2.png",ImageFormat.RGB565);
		 Assets.bricktop = g.newImage("brick_top.png",ImageFormat.RGB565);
		 Assets.bricktop2 = g.newImage("brick_top2.png",ImageFormat.RGB565);
		 Assets.bricktopleft = g.newImage("brick_topLeft.png",ImageFormat.RGB565);
		 Assets.bricktopleft2 = g.newImage("brick_topLeft2.png",ImageFormat.RGB565);
		 Assets.bricktopright = g.newImage("brick_topRight.png",ImageFormat.RGB565);
		 Assets.bricktopright2 = g.newImage("brick_topRight2.png",ImageFormat.RGB565);
		 
		 Assets.door = g.newImage("door.png",ImageFormat.RGB565);
		 Assets.dooropen1 = g.newImage("door_open1.png",ImageFormat.RGB565);
		 Assets.dooropen2 = g.newImage("door_open2.png",ImageFormat.RGB565);
		 Assets.dooropen3 = g.newImage("door_open3.png",ImageFormat.RGB565);
		 
		 // These are the last game images. Anything added here must also be appended to
		 // fillListImageOfGame so that cleanMemory releases it.
		 Assets.partSpellPotion = g.newImage("partSpellPotion.png",ImageFormat.RGB565);
		 Assets.partInvinciblePotion = g.newImage("partInvinciblePotion.png",ImageFormat.RGB565);
		 Assets.partRandomPotion = g.newImage("partRandomPotion.png",ImageFormat.RGB565);
		 Assets.partMorphPotion = g.newImage("partMorphPotion.png",ImageFormat.RGB565);
	}
	
	/**
	 * Loads the shop group after the same full cleanup, with unguarded assignments for the reason
	 * given for loadGame.
	 */
	private void loadShop(Graphics g){
		cleanMemory();
		// The loading order here has no effect on disposal, which follows the order of
		// fillListImageOfShop.
		Assets.carre = g.newImage("carre.png", ImageFormat.RGB565);
		Assets.subutton2 = g.newImage("subutton2.png", ImageFormat.RGB565);
		Assets.subutton3 = g.newImage("subutton3.png", ImageFormat.RGB565);
		Assets.subutton4 = g.newImage("subutton4.png", ImageFormat.RGB565);
		
		Assets.doublejumpLvl1 = g.newImage("doublejumpLvl1.png", ImageFormat.RGB565);
		Assets.doublejumpLvl2 = g.newImage("doublejumpLvl2.png", ImageFormat.RGB565);
		Assets.doublejumpLvl3 = g.newImage("doublejumpLvl3.png", ImageFormat.RGB565);
	
		// The sprint icons come from speed files and the basic attack icons from basicatk files,
		// so field and file names differ for these two.
		Assets.sprintLvl1 = g.newImage("speed1.png", ImageFormat.RGB565);
		Assets.sprintLvl2= g.newImage("speed2.png", ImageFormat.RGB565);
		Assets.sprintLvl3 = g.newImage("speed3.png", ImageFormat.RGB565);
	
		Assets.shieldLvl1 = g.newImage("shieldLvl1.png", ImageFormat.RGB565);
		Assets.shieldLvl2 = g.newImage("shieldLvl2.png", ImageFormat.RGB565);
		Assets.shieldLvl3 = g.newImage("shieldLvl3.png", ImageFormat.RGB565);

		Assets.healthLvl1 = g.newImage("healthLvl1.png", ImageFormat.RGB565);
		Assets.healthLvl2 = g.newImage("healthLvl2.png", ImageFormat.RGB565);
		Assets.healthLvl3 = g.newImage("healthLvl3.png", ImageFormat.RGB565);
		
		Assets.basicattackLvl1 = g.newImage("basicatkLvl1.png", ImageFormat.RGB565);
		Assets.basicattackLvl2 = g.newImage("basicatkLvl2.png", ImageFormat.RGB565);
		Assets.basicattackLvl3 = g.newImage("basicatkLvl3.png", ImageFormat.RGB565);
		
		// itemView is read from itemScreen.png.
		Assets.itemView = g.newImage("itemScreen.png", ImageFormat.RGB565);
		
		Assets.fireLvl1 = g.newImage("fireLvl1.png", ImageFormat.RGB565);
		Assets.fireLvl2 = g.newImage("fireLvl2.png", ImageFormat.RGB565);
		Assets.fireLvl3 = g.newImage("fireLvl3.png", ImageFormat.RGB565);
		
		Assets.levitosiaLvl1 = g.newImage("levitosiaLvl1.png", ImageFormat.RGB565);
		Assets.levitosiaLvl2 = g.newImage("levitosiaLvl2.png", ImageFormat.RGB565);
		Assets.levitosiaLvl3 = g.newImage("levitosiaLvl3.png", ImageFormat.RGB565);
		
		Assets.iceLvl1 = g.newImage("iceLvl1.png", ImageFormat.RGB565);
		Assets.iceLvl2 = g.newImage("iceLvl2.png", ImageFormat.RGB565);
		Assets.iceLvl3 = g.newImage("iceLvl3.png", ImageFormat.RGB565);
		
		Assets.plasmaLvl1 = g.newImage("plasmaLvl1.png", ImageFormat.RGB565);
		Assets.plasmaLvl2 = g.newImage("plasmaLvl2.png", ImageFormat.RGB565);
		Assets.plasmaLvl3 = g.newImage("plasmaLvl3.png", ImageFormat.RGB565);
		
		Assets.magicSealLvl1 = g.newImage("magicSealLvl1.png", ImageFormat.RGB565);
		Assets.magicSealLvl2 = g.newImage("magicSealLvl2.png", ImageFormat.RGB565);
		Assets.magicSealLvl3 = g.newImage("magicSealLvl3.png", ImageFormat.RGB565);
		
		// These potion images belong to the shop group. The in-game potion icons are shared images
		// loaded by loadImageForAll, so they survive shop cleanups.
		Assets.restorePotion = g.newImage("restorePotion.png", ImageFormat.RGB565);
		Assets.healthPotion = g.newImage("healthPotion.png", ImageFormat.RGB565);
		Assets.invinciblePotion = g.newImage("invinciblePotion.png", ImageFormat.RGB565);
		Assets.randomPotion = g.newImage("randomPotion.png", ImageFormat.RGB565);
		Assets.morphPotion = g.newImage("morphPotion.png", ImageFormat.RGB565);
		
		//get the crate and its upgrade animation 
		Assets.crate = g.newImage("crate.png", ImageFormat.RGB565);
		Assets.upgradeanim1 = g.newImage("upgrade_anim1.png", ImageFormat.RGB565);
		Assets.upgradeanim2 = g.newImage("upgrade_anim2.png", ImageFormat.RGB565);
		Assets.upgradeanim3 = g.newImage("upgrade_anim3.png", ImageFormat.RGB565);
		Assets.upgradeanim4 = g.newImage("upgrade_anim4.png", ImageFormat.RGB565);
		Assets.demobutton = g.newImage("demobutton.png", ImageFormat.RGB565);
		

		Assets.vendor=g.newImage("vendor.png", ImageFormat.RGB565);
		Assets.vendorSpeak1=g.newImage("vendor_speak1.png", ImageFormat.RGB565);
		Assets.vendorSpeak2=g.newImage("vendor_speak2.png", ImageFormat.RGB565);
		Assets.vendorSpeak3=g.newImage("vendor_speak3.png", ImageFormat.RGB565);
		Assets.vendorSpeak4=g.newImage("vendor_speak4.png", ImageFormat.RGB565);
		// The vendorFinger frames are read from the vendor_arm files.
		Assets.vendorFinger1 = g.newImage("vendor_arm1.png", ImageFormat.RGB565);
		Assets.vendorFinger2 = g.newImage("vendor_arm2.png", ImageFormat.RGB565);
		Assets.vendorFinger3 = g.newImage("vendor_arm3.png", ImageFormat.RGB565);
		Assets.shopScreen=g.newImage("shopScreen.png", ImageFormat.RGB565);
		Assets.barSkill=g.newImage("barSkill.png", ImageFormat.RGB565);
		Assets.barSpell=g.newImage("barSpell.png", ImageFormat.RGB565);
		Assets.barItem=g.newImage("barItem.png", ImageFormat.RGB565);
		Assets.textBubble=g.newImage("textBubble.png", ImageFormat.RGB565);
		Assets.cercle=g.newImage("cercle.png", ImageFormat.RGB565);
		// template is the last shop image. Like every shop field, it is listed for disposal and is
		// released at the next transition.
		Assets.template = g.newImage("template.png", ImageFormat.RGB565);
	}
	
	/**
	 * Loads the twelve main menu images after the full cleanup, assigning exactly the fields that
	 * fillListImageOfMainMenu lists.
	 */
	private void loadMainMenu(Graphics g){
		cleanMemory();
		Assets.menu = g.newImage("menu.png", ImageFormat.RGB565);
		// s1 to s11 map one to one onto s1.png to s11.png.
		Assets.s1 =g.newImage("s1.png", ImageFormat.RGB565);
		Assets.s2 =g.newImage("s2.png", ImageFormat.RGB565);
		Assets.s3 =g.newImage("s3.png", ImageFormat.RGB565);
		Assets.s4 =g.newImage("s4.png", ImageFormat.RGB565);
		Assets.s5 =g.newImage("s5.png", ImageFormat.RGB565);
		Assets.s6 =g.newImage("s6.png", ImageFormat.RGB565);
		Assets.s7 =g.newImage("s7.png", ImageFormat.RGB565);
		Assets.s8 =g.newImage("s8.png", ImageFormat.RGB565);
		Assets.s9 =g.newImage("s9.png", ImageFormat.RGB565);
		Assets.s10 =g.newImage("s10.png", ImageFormat.RGB565);
		Assets.s11 =g.newImage("s11.png", ImageFormat.RGB565);
	}
	

	/**
	 * Draws only the splash image at the origin and never reads deltaTime. Assets.splash is
	 * neither loaded nor disposed anywhere in this class.
	 */
	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.splash, 0, 0);
	}

	/**
	 * Nothing to pause, because the transition runs entirely inside one update call.
	 */
	@Override
	public void pause() {
	}

	/**
	 * Nothing to restore, for the same reason.
	 */
	@Override
	public void resume() {
	}

	/**
	 * Releases nothing. Images loaded here stay in Assets for the screen set in update, and the
	 * grouped ones are freed only by the next cleanMemory.
	 */
	@Override
	public void dispose() {
	}

	/**
	 * Back presses are ignored while this screen is active.
	 */
	@Override
	public void backButton() {
	}
}
