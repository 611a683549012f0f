/*
 * Describes the basic-attack shop skill. The constructor fills the inherited name, the three level
 * descriptions, the prices and the images. Purchase state lives in three static flags, so every
 * instance, the static accessors and the instance overrides all read and write the same state, and
 * a new instance reflects earlier purchases. getDescription and getPrice derive the shown text and
 * the next price from those flags, and getBought serialises them together with the ID.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.skills;

import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.R;

public class BasicAttackSkill extends Skill {
    
    /**
     * These are the level 1 to 3 purchase flags, shared by all instances. They stay false until a
     * setter or resetBuy changes them.
     */
    private static boolean bought1;
    private static boolean bought2;
    private static boolean bought3;

    public BasicAttackSkill() {
        super();
        
        this.name = "Basic Attack";
        this.descriptionLvl1 = "Upgrades your basic attacks with a limited amount\n" +
                               "of fireballs.";
        this.descriptionLvl2 = "Upgrades your basic attacks with an unlimited\n" + 
                               "amount of fireballs.";
        this.descriptionLvl3 = "Upgrades your basic attack by firing highly\n" +
                               "damaging lasers.";
        // The ID is written first in the getBought record, so it tells which skill a saved record
        // belongs to.
        this.ID = 2;

        this.priceLvl1 = 409;
        this.priceLvl2 = 809;
        this.priceLvl3 = 3792;

        this.imgLevel1 = Assets.basicattackLvl1;
        this.imgLevel2 = Assets.basicattackLvl2;
        this.imgLevel3 = Assets.basicattackLvl3;
    }
    
    public static boolean isBought1() {
        return bought1;
    }

    public static void setBought1(boolean bought) {
        BasicAttackSkill.bought1 = bought;
    }

    public static boolean isBought2() {
        return bought2;
    }

    public static void setBought2(boolean bought) {
        BasicAttackSkill.bought2 = bought;
    }

    public static boolean isBought3() {
        return bought3;
    }

    public static void setBought3(boolean bought) {
        BasicAttackSkill.bought3 = bought;
    }

    @Override
    public boolean hasDemo() {
        return true;
    }

    @Override
    public String getPathVideo() {
        // Builds the path from the generated raw resource id of this skill's demo video, with a
        // leading slash.
        return "/"+R.raw.basicattack;
    }

    @Override
    public boolean isbought1() {
        return bought1;
    }

    @Override
    public void setbought1(boolean bought) {
        // Assigns the static flag through an instance reference, so the change is seen by every
        // instance.
        this.bought1 = bought;
    }

    @Override
    public boolean isbought2() {
        return bought2;
    }

    @Override
    public void setbought2(boolean bought) {
        this.bought2 = bought;
    }

    @Override
    public boolean isbought3() {
        return bought3;
    }

    @Override
    public void setbought3(boolean bought) {
        this.bought3 = bought;
    }

    @Override
    public String getBought() {
        // For example, after only level 1 is bought this yields "2,true,false,false".
        return ID + "," + bought1 + "," + bought2 + "," + bought3;
    }

    @Override
    public void resetBuy() {
        bought1=false;
        bought2=false;
        bought3=false;
    }

    @Override
    public String getDescription() {
        // Shows the text of the highest bought level, and falls back to level 1 when nothing is
        // bought.
        return bought3 ? descriptionLvl3 : bought2 ? descriptionLvl2 : descriptionLvl1;
    }

    @Override
    public int getPrice() {
        // Returns the price of the next level: with only bought1 set it gives priceLvl2 (809), and
        // once bought2 is set it stays at priceLvl3 (3792).
        return bought2 ? priceLvl3 : bought1 ? priceLvl2 : priceLvl1;
    }
      
}
