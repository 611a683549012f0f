/*
 * Refills every other spell or potion placed in one of the game screen's six slots to its maximum
 * dose count, at the cost of one dose of this potion. launch gathers the non-null slots from
 * GameScreen's static fields, resets their use counts and creates a particle system at this
 * potion's slot. update plays the particles out and then releases the potion, while drawYou paints
 * them. The dose count is static and shared by every instance.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.items;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.Assignable;
import be.ac.teltetia.lfsab1509.wizardsquest.Particle;
import be.ac.teltetia.lfsab1509.wizardsquest.ParticleSystem;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

public class RestoreSpellPotion extends Item {


    private static int use;
    private static ParticleSystem ps;

    public RestoreSpellPotion(){
        super();
        this.ID = 7;
        this.ready = true;
        this.name = "Infinite Spell potion";
        this.descriptionLvl1 = "This potion restores every spells and potions\n" +
            "you've bought to their initial count.";
        this.priceLvl1 = 500;
        this.icon = Assets.restorePotionIcon;
        this.imgLevel1 = Assets.restorePotion;
        this.imgLevel2 = Assets.crate;
        this.imgLevel3 = Assets.crate;
        // Only one dose can be held at a time.
        this.useMax = 1;
    }

    @Override
    public void drawYou(Graphics g){
        Particle p;
        for (int i=0;i<ps.getParticles().size();i++){
            p = ps.getParticles().get(i);
            g.drawImage(Assets.partSpellPotion, (int) p.getLocation().getX(), (int) p.getLocation().getY());
        }

    }

    @Override
    public int getUse() {
        return use;
    }

    @Override
    public void setUse(int use) {
        this.use = use;
    }

    public static int getUseStatic() {
        return use;
    }

    public static void setUseStatic(int use) {
        RestoreSpellPotion.use = use;
    }

    @Override
    public void update(long deltatime){
        // Once the particle list empties, or when no system was created, the potion is marked
        // ready and inactive.
        if (ps != null) {
            ps.update();
            if (ps.getParticles().isEmpty()) { //fin de l'animation
                this.ready = true;
                this.active = false;
                ps = null;
            }
        }
        else{
            this.ready = true;
            this.active = false;
        }
    }

    @Override
    public void launch(boolean active){
        super.launch(active);
        // Gathers the filled slots so one loop can refill them; empty slots are skipped.
        ArrayList<Assignable> favs = new ArrayList<>();
        if (GameScreen.fav1!= null){
            favs.add(GameScreen.fav1);
        }
        if (GameScreen.fav2!= null){
            favs.add(GameScreen.fav2);
        }
        if (GameScreen.left1!= null){
            favs.add(GameScreen.left1);
        }
        if (GameScreen.left2!= null){
            favs.add(GameScreen.left2);
        }
        if (GameScreen.right1!= null){
            favs.add(GameScreen.right1);
        }
        if (GameScreen.right2!= null){
            favs.add(GameScreen.right2);
        }
        // The dose is spent before the refill, and the check below keeps it from being restored.
        this.use--;
        for (Assignable a : favs){
            // Any slot holding a RestoreSpellPotion is skipped, so the potion never restores its
            // own count.
            if (!(a instanceof RestoreSpellPotion)) {
                // Each slot's own useMax sets the refill, e.g. a health potion slot goes back to
                // 10.
                a.setUse(a.getUseMax());
            }
            // Assigned inside the loop, so the particle system exists only when at least one slot
            // is filled; with every slot empty, update releases the potion on the next frame.
            ps = new ParticleSystem(getVector(), ParticleSystem.TYPE_POTION);
        }
    }

    @Override
    public void resumeTimer() {
    }

    @Override
    public int getPrice() {
        return priceLvl1;
    }

    @Override
    public String getDescription() {
        return descriptionLvl1;
    }

    @Override
    public String getBought() {
        // Produces an entry such as "7,1" for Item.getItemBought.
        return this.ID+","+this.use;
    }

    @Override
    public void resetBuy() {
        this.use = 0;
    }

    @Override
    public boolean isAssignable(){
        if (this.use > 0){
            return true;
        }
        return false;
    }

    /**
     * A single-level item: the bought flags always read true and the setters ignore their
     * argument.
     */
    @Override
    public boolean isbought1() {
        return true;
    }

    @Override
    public void setbought1(boolean b) {

    }

    @Override
    public boolean isbought2() {
        return true;
    }

    @Override
    public void setbought2(boolean b) {

    }

    @Override
    public boolean isbought3() {
        return true;
    }

    @Override
    public void setbought3(boolean b) {

    }
}
