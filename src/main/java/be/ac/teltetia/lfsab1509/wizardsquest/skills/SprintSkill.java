/*
 * Represents the sprint shop skill. Its constructor sets the inherited name, texts, prices and
 * images, and three static flags track which levels are bought. The static getters and setters and
 * the instance overrides all reach those same flags, so purchase state is global to the class. The
 * shop reads the current description and next price from the flags, and getBought encodes them
 * with the ID.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.skills;

import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.R;

public class SprintSkill extends Skill{
    
    /**
     * All instances share these level flags. They start false and are cleared by resetBuy.
     */
    private static boolean bought1;
    private static boolean bought2;
    private static boolean bought3;

    public SprintSkill() {
        super();
        
        this.name = "Sprint";
        this.descriptionLvl1 = "Increases the speed movement of the magician.";
        this.descriptionLvl2 = "Increases the speed movement of the magician.\n"+
                               "Faster than first level.";
        this.descriptionLvl3 = "Increases the speed movement of the magician.\n"+
                               "Faster than second level.";
        // This ID opens this skill's record in getBought.
        this.ID = 3;
        
        this.priceLvl1 = 40;
        this.priceLvl2 = 404;
        this.priceLvl3 = 848;
        
        this.imgLevel1 = Assets.sprintLvl1;
        this.imgLevel2 = Assets.sprintLvl2;
        this.imgLevel3 = Assets.sprintLvl3;
    }
    
    /**
     * These static getters use a "get" prefix, unlike the "isBought" names in the sibling skills.
     * They return the same flags as isbought1 to isbought3.
     */
    public static boolean getBought1() {
        return bought1;
    }

    public static void setBought1(boolean bought) {
        SprintSkill.bought1 = bought;
    }
    
    public static boolean getBought2() {
        return bought2;
    }

    public static void setBought2(boolean bought) {
        SprintSkill.bought2 = bought;
    }
    
    public static boolean getBought3() {
        return bought3;
    }

    public static void setBought3(boolean bought) {
        SprintSkill.bought3 = bought;
    }

    @Override
    public boolean hasDemo() {
        return false;
    }

    @Override
    public String getPathVideo() {
        // Returns the trailer path, since this skill reports no demo of its own.
        return "/"+R.raw.trailer;
    }

    @Override
    public boolean isbought1() {
        return bought1;
    }

    @Override
    public void setbought1(boolean bought) {
        // Writes the static flag through the instance, affecting all instances.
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
    public void resetBuy() {
        bought1=false;
        bought2=false;
        bought3=false;
    }

    @Override
    public String getBought() {
        // For example, "3,true,false,false" once only level 1 is bought.
        return this.ID + "," + bought1 + "," + bought2 + "," + bought3;
    }
    
    @Override
    public String getDescription() {
        // Uses the text of the highest bought level, with level 1 as the default.
        return bought3 ? descriptionLvl3 : bought2 ? descriptionLvl2 : descriptionLvl1;
    }

    @Override
    public int getPrice() {
        // Gives the price of the next level: 40 with nothing bought, 404 after level 1, and 848
        // once level 2 is bought.
        return bought2 ? priceLvl3 : bought1 ? priceLvl2 : priceLvl1;
    }
     
}
