/*
 * Holds the double-jump shop skill's display data and its three purchase levels. The constructor
 * sets the inherited fields, and the static flags record which levels are bought. Because the
 * flags are static, the instance overrides and the static accessors act on one shared state. The
 * description and price shown in the shop are picked from the flags, and getBought writes them out
 * as one comma-separated record.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.skills;

import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.R;

public class DoubleJumpSkill extends Skill {
    
    /**
     * Shared by every instance of this class. They are false at class load and cleared again by
     * resetBuy.
     */
    private static boolean bought1;
    private static boolean bought2;
    private static boolean bought3;

    public DoubleJumpSkill() {
        super();
        
        this.name = "Double Jump";
        this.descriptionLvl1 = "Allows 2 jumps in a row.";
        this.descriptionLvl2 = "Allows 2 jumps in a row.\n" +
                               "The second jump goes higher.";
        this.descriptionLvl3 = "Allows 2 jumps in a row.\n"+
                               "The second jump goes even higher.";
        // This ID leads this skill's record in getBought.
        this.ID = 1;
        
        this.priceLvl1 = 300;
        this.priceLvl2 = 475;
        this.priceLvl3 = 842;

        this.imgLevel1 = Assets.doublejumpLvl1;
        this.imgLevel2 = Assets.doublejumpLvl2;
        this.imgLevel3 = Assets.doublejumpLvl3;
    }
    
    public static boolean isBought1() {
        return bought1;
    }

    public static void setBought1(boolean bought) {
        DoubleJumpSkill.bought1 = bought;
    }

    public static boolean isBought2() {
        return bought2;
    }

    public static void setBought2(boolean bought) {
        DoubleJumpSkill.bought2 = bought;
    }

    public static boolean isBought3() {
        return bought3;
    }

    public static void setBought3(boolean bought) {
        DoubleJumpSkill.bought3 = bought;
    }

    @Override
    public boolean hasDemo() {
        // No demo exists for this skill, so the trailer path below is returned only as a general
        // fallback.
        return false;
    }

    @Override
    public String getPathVideo() {
        return "/"+R.raw.trailer;
    }

    @Override
    public boolean isbought1() {
        return bought1;
    }

    @Override
    public void setbought1(boolean bought) {
        // Writes the shared static flag, not per-object state.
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
        // With levels 1 and 2 bought this gives "1,true,true,false".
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
        // The first true flag from level 3 downward picks the text. With no flag set, the level-1
        // text is shown.
        return bought3 ? descriptionLvl3 : bought2 ? descriptionLvl2 : descriptionLvl1;
    }

    @Override
    public int getPrice() {
        // Prices the next purchase: nothing bought gives 300, bought1 gives 475, and bought2 or
        // higher gives 842.
        return bought2 ? priceLvl3 : bought1 ? priceLvl2 : priceLvl1;
    }
      
}
