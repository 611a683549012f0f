package be.ac.teltetia.lfsab1509.wizardsquest;

import android.os.Environment;
import android.util.Log;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.items.HealthPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.InvinciblePotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.Item;
import be.ac.teltetia.lfsab1509.wizardsquest.items.MorphPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.RandomPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.RestoreSpellPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.BasicAttackSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.DoubleJumpSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.HealthSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.ShieldSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.Skill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.SprintSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.FireSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.IceSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.LevitosiaSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.MagicSealSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.PlasmaSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.Spell;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Stores all progress and options as one line of "-" separated fields in Wizard's_Quest/save.txt
 * on external storage. saveWizard lists the field layout.
 */
public class Saver {
	/**
	 * Log tag
	 */
	private final static String TAG = SampleGame.class.getName();
	/**
	 * save file directory name on the sdcard
	 */
	private final static String DIR = "/Wizard's_Quest/";
	/**
	 * save filename on the sdcard
	 */
	private final static String PATHFILE = DIR + "save.txt";


	/**
	 * This method will write the String in the Wizard's_Quest/save.txt file
	 * 
	 * @param data
	 *            String to save
	 */
	private static void writeExternalStorage(String data) {
		// When external storage is not mounted, nothing is written and no error is reported.
		if (isExternalStorageWritable()) {
			try {
				File dir = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + DIR);
				File file = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + PATHFILE);

				dir.mkdirs();
				file.createNewFile();

				// The FileOutputStream is opened without append, so each save fully replaces the
				// previous one.
				// The writer is closed even when the write or the flush fails.
				try (OutputStreamWriter osw = new OutputStreamWriter(
						new FileOutputStream(file))) {
					osw.write(data);
					osw.flush();
				}

			} catch (IOException e) {
				Log.e(TAG, "File write failed: " + e.toString());
			}
		}
	}

	/**
	 * This method will read the Wizard's_Quest/save.txt file
	 * 
	 * @return String
	 */
	private static String readExternalStorage() {
		// Returns null only when the file is missing. Returns "" when storage is not mounted, and
		// after an I/O error. Callers treat null and "" alike.
		String finale = "";
		if (isExternalStorageWritable()) {
			try {
				File file = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + PATHFILE);
				if (file.exists()) {
					FileInputStream fin = new FileInputStream(file);
					// The reader, and the stream under it, are closed even when a read fails.
					try (BufferedReader reader = new BufferedReader(
							new InputStreamReader(fin))) {
						String readLine;
						while ((readLine = reader.readLine()) != null) {
							// Lines are joined with no separator, so text spread over several
							// lines reads as one run of fields.
							finale += readLine;
						}
					}
				} else {
					return null;
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Part of a save is not applied.
				finale = "";
			}
		}
		return finale;
	}

	/**
	 * This method is use by other class. It will call the main writeExternalStorage 
	 * method
	 */
	public static void saveWizard() {
		/*
		 * 0	11	Wizard XP
		 * 1	12	Wizard MONEY

		 * 2	13	Fire Spell
		 * 2	14	Ice Spell
		 * 2	15	MagicSeal Spell
		 * 2	16	Plasma Spell
		 * 2	17	Levitosia Spell
		 
		 * 3	22	Left 1 Spell
		 * 3	23	Left 2 Spell
		 * 3	24	Right 1 Spell
		 * 3	25	Right 2 Spell
		 * 3	26	Fav 1 Spell
		 * 3	27	Fav 2 Spell
		 
		 * 4	31 	DoubleJump
		 * 4	32 	BasicAttack
		 * 4	33 	Sprint
		 * 4	34 	Shield

		 * 5	41 	Health Potion	Number
		 * 5	42 	Spell Restore Potion	Number
		 * 5	43 	Invincible Potion	Number
		 * 5	44 	Random Potion Number
		 * 5	45 	Morph Potion Number
		 * 
		 * 6	0 	Numbers of game finished
		 * 7	0	Current map of the player (0 to 7)
		 * 8	true False	First death done
		 * 9	KEY
		 * 10	PARCHMENT
		 * 
		 * 11	Mute                  Yes/No
		 * 12	GamePad				  Yes/No
		 * 13   Vibration			  Yes/No
		 * 14	Scripted              Yes/No
		 * 15	FirstTuto             Yes/No
		 * 16   Death Number          0+
		 * */

		String toSave = Integer.toString(Wizard.getXp()) + "-"
				+ Integer.toString(Wizard.getMoney()) + "-"
				+ Spell.getSpellBought() + "-" + GameScreen.getAllFav() + "-"
				+ Skill.getSkillBought() + "-" + Item.getItemBought() + "-"
				+ GameScreen.gamefinished + "-" + SampleGame.getCurrentMap()
				+ "-" + Boolean.toString(GameScreen.isFirstDeath()) + "-"
				+ Boolean.toString(Wizard.hasKey()) + "-"
				+ Boolean.toString(Wizard.hasParchment()) + "-"
				+ Boolean.toString(Assets.isMute) + "-"
				+ Boolean.toString(Assets.isGamePad) + "-"
				+ Boolean.toString(Assets.isVibrating) + "-"
				+ Boolean.toString(Assets.isScripted) + "-"
				+ Boolean.toString(SampleGame.firstTuto) + "-"
				+ Integer.toString(SampleGame.death);
		// The order of fields above fixes the indexes that loadWizard and loadOptions read: 17
		// fields, indexes 0 to 16. No field may contain "-", or every later index shifts. Nested
		// parts therefore use "," and ";".
		writeExternalStorage(toSave);
	}

	/**
	 * Holds the map number read by loadOptions until getCurrentMap applies it. Stays 0 if no save
	 * was loaded.
	 */
	private static int currentMap;
	public static boolean haveToLoad;

	/**
	 * This methode load the number of game finished from the save file, as
	 * the seventh "-" separated field.
	 */
	public static void getNbrFinishedGame() {
		String toLoad = readExternalStorage();
		if (toLoad != null && !toLoad.equals("")) {
			String arg[] = toLoad.split("-");
			// Field 6 is applied whenever the save has it, as loadOptions does. A shorter save
			// leaves gamefinished as it was.
			if (arg.length > 6) {
				GameScreen.gamefinished = Integer.parseInt(arg[6]);
			}
		}
	}

	/**
	 * This method will apply the current map read from the save file to the
	 * game.
	 */
	public static void getCurrentMap() {
		// Has an effect only after loadOptions has read field 7.
		SampleGame.setCurrentMap(currentMap);
	}

	/**
	 * This method will load what has been saved on the sdcard. Like the
	 * wizard or the spell/skill possessed.
	 */
	public static void loadWizard() {

		String toLoad = readExternalStorage();
		if (toLoad != null && !toLoad.equals("")) {

			// Fields are applied by index, and only those present are touched, so a shorter save
			// leaves later values unchanged. Indexes 6 to 8 and 11 onwards are left to
			// loadOptions. A non-numeric value throws NumberFormatException out of this method.
			String arg[] = toLoad.split("-");
			for (int i = 0; i < arg.length; i++) {
				if (i == 0) {
					Wizard.setXp(Integer.parseInt(arg[0]));
				} else if (i == 1) {
					Wizard.setMoney(Integer.parseInt(arg[1]));
				} else if (i == 2) {
					loadSpell(arg[2]);
				} else if (i == 3) {
					loadFav(arg[3]);
				} else if (i == 4) {
					loadSkill(arg[4]);
				} else if (i == 5) {
					loadItem(arg[5]);
				} else if (i == 9) {
					Wizard.key = Boolean.parseBoolean(arg[9]);
				} else if (i == 10) {
					Wizard.parchment = Boolean.parseBoolean(arg[10]);
				}

			}
		}

	}

	/**
	 * This method will load the local data on the sdcard of the player. For
	 * instance, music, sound...
	 */
	public static void loadOptions() {
		String toLoad = readExternalStorage();
		if (toLoad != null && !toLoad.equals("")) {
			String arg[] = toLoad.split("-");
			// Like loadWizard, this only sets fields that are present, so a save with 15 fields
			// leaves firstTuto and death unchanged. Key and parchment (9 and 10) are set here as
			// well as in loadWizard.
			for (int i = 0; i < arg.length; i++) {
				if (i == 6) {
					GameScreen.gamefinished = Integer.parseInt(arg[6]);
				} else if (i == 7) {
					currentMap = Integer.parseInt(arg[7]);
				} else if (i == 8) {
					GameScreen.firstDeath = Boolean.parseBoolean(arg[8]);
				} else if (i == 9) {
					Wizard.key = Boolean.parseBoolean(arg[9]);
				} else if (i == 10) {
					Wizard.parchment = Boolean.parseBoolean(arg[10]);
				}if (i == 11) {
					Assets.isMute = Boolean.parseBoolean(arg[11]);
				}
				else if (i == 12) {
					Assets.isGamePad = Boolean.parseBoolean(arg[12]);
				}
				else if (i == 13) {
					Assets.isVibrating = Boolean.parseBoolean(arg[13]);
				}
				else if (i == 14) {
					Assets.isScripted = Boolean.parseBoolean(arg[14]);
				}
				else if (i == 15) {
					SampleGame.firstTuto = Boolean.parseBoolean(arg[15]);
				}
				else if (i == 16) {
					SampleGame.death = Integer.parseInt(arg[16]);
				}
			}
		}

	}

	/**
	 * Load spell wizard from a String. Each spell is its id followed by three
	 * booleans telling if each level is bought, entries separated by ";"
	 * 
	 * @param s
	 *            String
	 */
	private static void loadSpell(String s) {
		// Field 2 example: "1,true,false,false;2,true,true,false" marks Fire level 1 bought and
		// Ice levels 1 and 2 bought. Unknown ids are skipped. An entry with fewer than four parts
		// throws ArrayIndexOutOfBoundsException.
		String tab[] = s.split(";");
		for (int i = 0; i < tab.length; i++) {
			String spell[] = tab[i].split(",");
			switch (Integer.parseInt(spell[0])) {
			case 1:
				FireSpell.setBought1(Boolean.parseBoolean(spell[1]));
				FireSpell.setBought2(Boolean.parseBoolean(spell[2]));
				FireSpell.setBought3(Boolean.parseBoolean(spell[3]));
				break;
			case 2:
				IceSpell.setBought1(Boolean.parseBoolean(spell[1]));
				IceSpell.setBought2(Boolean.parseBoolean(spell[2]));
				IceSpell.setBought3(Boolean.parseBoolean(spell[3]));
				break;
			case 3:
				MagicSealSpell.setBought1(Boolean.parseBoolean(spell[1]));
				MagicSealSpell.setBought2(Boolean.parseBoolean(spell[2]));
				MagicSealSpell.setBought3(Boolean.parseBoolean(spell[3]));
				break;
			case 4:
				PlasmaSpell.setBought1(Boolean.parseBoolean(spell[1]));
				PlasmaSpell.setBought2(Boolean.parseBoolean(spell[2]));
				PlasmaSpell.setBought3(Boolean.parseBoolean(spell[3]));
				break;
			case 5:
				LevitosiaSpell.setBought1(Boolean.parseBoolean(spell[1]));
				LevitosiaSpell.setBought2(Boolean.parseBoolean(spell[2]));
				LevitosiaSpell.setBought3(Boolean.parseBoolean(spell[3]));
				break;
			}
		}

	}

	/**
	 * Load fav spells
	 * 
	 * @param s
	 *            String
	 */
	private static void loadFav(String s) {
		// Expects six comma-separated ids in the order left1, left2, right1, right2, fav1, fav2.
		// Fewer than six parts throws.
		String tab[] = s.split(",");
		GameScreen.setleft1ID(Integer.parseInt(tab[0]));
		GameScreen.setleft2ID(Integer.parseInt(tab[1]));
		GameScreen.setright1ID(Integer.parseInt(tab[2]));
		GameScreen.setright2ID(Integer.parseInt(tab[3]));
		GameScreen.setFav1ID(Integer.parseInt(tab[4]));
		GameScreen.setFav2ID(Integer.parseInt(tab[5]));
	}

	/**
	 * Load skills
	 * 
	 * @param s
	 *            String
	 */
	private static void loadSkill(String s) {
		// Uses the same layout as spells: an id from 1 to 5 followed by three level flags. Unknown
		// ids are skipped.
		String tab[] = s.split(";");
		for (int i = 0; i < tab.length; i++) {
			String skill[] = tab[i].split(",");
			switch (Integer.parseInt(skill[0])) {
			case 1:
				DoubleJumpSkill.setBought1(Boolean.parseBoolean(skill[1]));
				DoubleJumpSkill.setBought2(Boolean.parseBoolean(skill[2]));
				DoubleJumpSkill.setBought3(Boolean.parseBoolean(skill[3]));
				break;
			case 2:
				BasicAttackSkill.setBought1(Boolean.parseBoolean(skill[1]));
				BasicAttackSkill.setBought2(Boolean.parseBoolean(skill[2]));
				BasicAttackSkill.setBought3(Boolean.parseBoolean(skill[3]));
				break;
			case 3:
				SprintSkill.setBought1(Boolean.parseBoolean(skill[1]));
				SprintSkill.setBought2(Boolean.parseBoolean(skill[2]));
				SprintSkill.setBought3(Boolean.parseBoolean(skill[3]));
				break;
			case 4:
				ShieldSkill.setBought1(Boolean.parseBoolean(skill[1]));
				ShieldSkill.setBought2(Boolean.parseBoolean(skill[2]));
				ShieldSkill.setBought3(Boolean.parseBoolean(skill[3]));
				break;
			case 5:
				HealthSkill.setBought1(Boolean.parseBoolean(skill[1]));
				HealthSkill.setBought2(Boolean.parseBoolean(skill[2]));
				HealthSkill.setBought3(Boolean.parseBoolean(skill[3]));
				break;
			}
		}
	}

	/**
	 * Load Items
	 * @param s String
	 */
	private static void loadItem(String s) {
		// Item ids run from 6 to 10, and each entry carries one count. For example, "6,3;10,0"
		// gives HealthPotion 3 and MorphPotion 0. Unknown ids are skipped.
		String tab[] = s.split(";");
		for (int i = 0; i < tab.length; i++) {
			String item[] = tab[i].split(",");
			switch (Integer.parseInt(item[0])) {
			case 6:
				HealthPotion.setUseStatic(Integer.parseInt(item[1]));
				break;
			case 7:
				RestoreSpellPotion.setUseStatic(Integer.parseInt(item[1]));
				break;
			case 8:
				InvinciblePotion.setUseStatic(Integer.parseInt(item[1]));
				break;
			case 9:
				RandomPotion.setUseStatic(Integer.parseInt(item[1]));
				break;
			case 10:
				MorphPotion.setUseStatic(Integer.parseInt(item[1]));
				break;
			}
		}
	}

	/**
	 * @return Check if we can write
	 */
	public static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so read-only media reports false. readExternalStorage uses
		// this same check before reading.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * @return Check if we can read
	 */
	public boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

}
