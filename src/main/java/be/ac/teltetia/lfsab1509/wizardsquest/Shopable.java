package be.ac.teltetia.lfsab1509.wizardsquest;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.wizardsquest.items.HealthPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.InvinciblePotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.MorphPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.RandomPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.items.RestoreSpellPotion;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.BasicAttackSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.DoubleJumpSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.HealthSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.ShieldSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.SprintSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.FireSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.IceSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.LevitosiaSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.MagicSealSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.PlasmaSpell;

import java.util.ArrayList;

/**
 * Base for everything sold in the shop. Each entry has three levels, and each level has its own
 * image, description, price and bought flag.
 */
public abstract class Shopable {
	/**
	 * Static, so a single game reference is shared by every shopable instance.
	 */
	protected static Game game;
	protected String name;
	protected Image imgLevel1;
	protected Image imgLevel2;
	protected Image imgLevel3;
	protected int ID;
	protected String descriptionLvl1;
	protected String descriptionLvl2;
	protected String descriptionLvl3;
	protected int priceLvl1;
	protected int priceLvl2;
	protected int priceLvl3;
	
	/**
	 * @return the imgLevel1
	 */
	public Image getImgLevel1() {
		return imgLevel1;
	}

	/**
	 * @param imgLevel1 the imgLevel1 to set
	 */
	public void setImgLevel1(Image imgLevel1) {
		this.imgLevel1 = imgLevel1;
	}

	/**
	 * @return the imgLevel2
	 */
	public Image getImgLevel2() {
		return imgLevel2;
	}

	/**
	 * @param imgLevel2 the imgLevel2 to set
	 */
	public void setImgLevel2(Image imgLevel2) {
		this.imgLevel2 = imgLevel2;
	}

	/**
	 * @return the imgLevel3
	 */
	public Image getImgLevel3() {
		return imgLevel3;
	}

	/**
	 * @param imgLevel3 the imgLevel3 to set
	 */
	public void setImgLevel3(Image imgLevel3) {
		this.imgLevel3 = imgLevel3;
	}

	public abstract String getBought();
	
	public abstract String getDescription();
	
	public abstract int getPrice();
	
	/**
	 * Bought flags are kept per level. The three getters and setters must stay consistent with
	 * resetBuy.
	 */
	public abstract boolean isbought1();
	
	public abstract boolean isbought2();
	
	public abstract boolean isbought3();
	
	public abstract void setbought1(boolean bool);
	
	public abstract void setbought2(boolean bool);
	
	public abstract void setbought3(boolean bool);
	
	/**
	 * Clears this shopable's purchases. resetShopable calls it for every entry in the catalogue.
	 */
	public abstract void resetBuy();
	
	/**
	 * @return the iD
	 */
	public int getID() {
		return ID;
	}

	/**
	 * @param iD the iD to set
	 */
	public void setID(int iD) {
		ID = iD;
	}

	/**
	 * @return the descriptionLvl1
	 */
	public String getDescriptionLvl1() {
		return descriptionLvl1;
	}

	/**
	 * @param description1 the descriptionLvl1 to set
	 */
	public void setDescriptionLvl1(String description1) {
		this.descriptionLvl1 = description1;
	}

	/**
	 * @return the descriptionLvl2
	 */
	public String getDescriptionLvl2() {
		return descriptionLvl2;
	}

	/**
	 * @param description2 the descriptionLvl2 to set
	 */
	public void setDescriptionLvl2(String description2) {
		this.descriptionLvl2 = description2;
	}

	/**
	 * @return the descriptionLvl3
	 */
	public String getDescriptionLvl3() {
		return descriptionLvl3;
	}

	/**
	 * @param description3 the descriptionLvl3 to set
	 */
	public void setDescriptionLvl3(String description3) {
		this.descriptionLvl3 = description3;
	}

	/**
	 * @return the priceLvl1
	 */
	public int getPriceLvl1() {
		return priceLvl1;
	}

	/**
	 * @param priceLvl1 the priceLvl1 to set
	 */
	public void setPriceLvl1(int priceLvl1) {
		this.priceLvl1 = priceLvl1;
	}

	/**
	 * @return the priceLvl2
	 */
	public int getPriceLvl2() {
		return priceLvl2;
	}

	/**
	 * @param priceLvl2 the priceLvl2 to set
	 */
	public void setPriceLvl2(int priceLvl2) {
		this.priceLvl2 = priceLvl2;
	}

	/**
	 * @return the priceLvl3
	 */
	public int getPriceLvl3() {
		return priceLvl3;
	}

	/**
	 * @param priceLvl3 the priceLvl3 to set
	 */
	public void setPriceLvl3(int priceLvl3) {
		this.priceLvl3 = priceLvl3;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the game
	 */
	public static Game getGame() {
		return game;
	}

	/**
	 * @param game the game to set
	 */
	public static void setGame(Game game) {
		Shopable.game = game;
	}

	/**
	 * Default returned for every subclass that does not override it.
	 */
	public String getPathVideo() {
		return "/"+R.raw.trailer;
	}
	
	/**
	 * Subclasses without a demo rely on this default of false.
	 */
	public boolean hasDemo() {
		return false;
	}
	
	/**
	 * Builds new instances on every call, so callers never share objects between calls. The order
	 * (spells, then items, then skills) fixes each entry's index in the returned list.
	 */
	public static ArrayList<Shopable> getListShopable(){
		ArrayList<Shopable> list_shopable = new ArrayList<Shopable>();	
		
		//List of all Spells
		
		list_shopable.add(new MagicSealSpell());
		list_shopable.add(new FireSpell());
		list_shopable.add(new IceSpell());
		list_shopable.add(new LevitosiaSpell());
		list_shopable.add(new PlasmaSpell());
		
		
		//List of all items
		
		list_shopable.add(new HealthPotion());
		list_shopable.add(new RestoreSpellPotion());
		list_shopable.add(new InvinciblePotion());
		list_shopable.add(new RandomPotion());
		list_shopable.add(new MorphPotion());
		
		
		//List of all Skills
		
	    list_shopable.add(new BasicAttackSkill());
	    list_shopable.add(new DoubleJumpSkill());
	    list_shopable.add(new SprintSkill());
	    list_shopable.add(new ShieldSkill());
	    list_shopable.add(new HealthSkill());
	    
	    return list_shopable;
	}
	
	public static void resetShopable() {
		// resetBuy runs on freshly built instances, so it only has a lasting effect on state those
		// instances keep outside themselves.
		for (Shopable s : Shopable.getListShopable()) {
			s.resetBuy();
		}
	}
}
