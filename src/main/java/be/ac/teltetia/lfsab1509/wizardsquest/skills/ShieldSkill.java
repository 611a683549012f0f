/*
 * Provides the shield shop skill's fixed display data and its purchase progress. Progress is kept
 * in three static flags that all instances share, so any setter, static or instance, changes it
 * everywhere. getDescription and getPrice read the flags to choose which level's text and cost to
 * show, and getBought serialises the ID and flags for the combined skill record.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.skills;

import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.R;

public class ShieldSkill extends Skill {
    
    /**
     * Shared purchase state for levels 1 to 3. Each flag defaults to false.
     */
    private static boolean bought1;
    private static boolean bought2;
    private static boolean bought3;

    public ShieldSkill() {
        super();
        
        this.name = "Shield";
        this.descriptionLvl1 = "A basic shield that recharges over time.";
        this.descriptionLvl2 = "A basic shield that recharges faster over time.";
        this.descriptionLvl3 = "A basic shield that recharges even faster\n" +
                               "over time.";
        // Written as the leading field of this skill's getBought record.
        this.ID = 4;
        
        this.priceLvl1 = 300;
        this.priceLvl2 = 1000;
        this.priceLvl3 = 2000;

        this.imgLevel1 = Assets.shieldLvl1;
        this.imgLevel2 = Assets.shieldLvl2;
        this.imgLevel3 = Assets.shieldLvl3;
    }
    
    public static boolean isBought1() {
        return bought1;
    }

    public static void setBought1(boolean bought) {
        ShieldSkill.bought1 = bought;
    }

    public static boolean isBought2() {
        return bought2;
    }

    public static void setBought2(boolean bought) {
        ShieldSkill.bought2 = bought;
    }

    public static boolean isBought3() {
        return bought3;
    }

    public static void setBought3(boolean bought) {
        ShieldSkill.bought3 = bought;
    }

    @Override
    public boolean hasDemo() {
        return false;
    }

    @Override
    public String getPathVideo() {
        // Points to the trailer's raw resource, prefixed with a slash, as for the other skills
        // without a demo.
        return "/"+R.raw.trailer;
    }

    @Override
    public boolean isbought1() {
        return bought1;
    }

    @Override
    public void setbought1(boolean bought) {
        // Changes the static flag, so every ShieldSkill instance sees the new value.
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
        // After all three levels are bought this yields "4,true,true,true".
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
        // Reports the highest bought level's description, or the level-1 text when none is bought.
        return bought3 ? descriptionLvl3 : bought2 ? descriptionLvl2 : descriptionLvl1;
    }

    @Override
    public int getPrice() {
        // Returns the next level's cost: 300 before any purchase, 1000 after level 1, and 2000
        // from level 2 onward.
        return bought2 ? priceLvl3 : bought1 ? priceLvl2 : priceLvl1;
    }
       
}
