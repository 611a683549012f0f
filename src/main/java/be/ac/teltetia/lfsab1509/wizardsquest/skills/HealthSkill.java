/*
 * Defines the health shop skill: a name, three level descriptions, prices and images, plus three
 * static purchase flags. All instances share those flags through both the static accessors and the
 * overridden instance methods. The shop text and the next price are chosen from the flags, and
 * getBought turns them into an "ID,flag,flag,flag" record for saving.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.skills;

import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.R;

public class HealthSkill extends Skill{
    
    /**
     * These flags are class-wide, so buying a level on one instance marks it bought for all of
     * them.
     */
    private static boolean bought1;
    private static boolean bought2;
    private static boolean bought3;

    public HealthSkill() {
        super();
        
        this.name = "Health";
        this.descriptionLvl1 = "Increases your basic health by 50HP.";
        this.descriptionLvl2 = "Increases your basic health by 100HP.";
        this.descriptionLvl3 = "Increases your basic health by 250HP.";
        // The ID identifies this skill as the first field of its getBought record.
        this.ID = 5;
        
        this.priceLvl1 = 200;
        this.priceLvl2 = 350;
        this.priceLvl3 = 700;

        this.imgLevel1 = Assets.healthLvl1;
        this.imgLevel2 = Assets.healthLvl2;
        this.imgLevel3 = Assets.healthLvl3;
    }
    
    public static boolean isBought1() {
        return bought1;
    }

    public static void setBought1(boolean bought) {
        HealthSkill.bought1 = bought;
    }

    public static boolean isBought2() {
        return bought2;
    }

    public static void setBought2(boolean bought) {
        HealthSkill.bought2 = bought;
    }

    public static boolean isBought3() {
        return bought3;
    }

    public static void setBought3(boolean bought) {
        HealthSkill.bought3 = bought;
    }

    @Override
    public boolean hasDemo() {
        return false;
    }

    @Override
    public String getPathVideo() {
        // Uses the general trailer's raw resource id, since hasDemo reports no skill-specific
        // demo.
        return "/"+R.raw.trailer;
    }

    @Override
    public boolean isbought1() {
        return bought1;
    }

    @Override
    public void setbought1(boolean bought) {
        // Sets the class-level flag even though it is called on an instance.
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
        // For example, "5,false,false,false" when nothing is bought.
        return this.ID + "," + bought1 + "," + bought2 + "," + bought3;
    }

    @Override
    public void resetBuy() {
        bought1=false;
        bought2=false;
        bought3=false;
    }
    
    @Override
    public String getDescription() {
        // Picks the highest bought level's text. Level 1 is shown both when nothing is bought and
        // when only level 1 is bought.
        return bought3 ? descriptionLvl3 : bought2 ? descriptionLvl2 : descriptionLvl1;
    }

    @Override
    public int getPrice() {
        // Gives the cost of the next level. For example, with bought1 true and bought2 false the
        // result is priceLvl2, 350.
        return bought2 ? priceLvl3 : bought1 ? priceLvl2 : priceLvl1;
    }   
    
}
