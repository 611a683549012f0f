/*
 * Heals the wizard by 20 when launched from a slot, as long as health is below its maximum, and
 * plays a particle burst at that slot's screen position. launch spends a dose and creates the
 * particle system. update advances the particles each frame and, once none remain, marks the
 * potion ready and inactive again. drawYou paints each live particle. The dose count is static, so
 * every instance, including those built by Item.getListItem, reads and writes the same value.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.items;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.Particle;
import be.ac.teltetia.lfsab1509.wizardsquest.ParticleSystem;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

public class HealthPotion extends Item {


    /**
     * Remaining doses, shared by all instances; getBought saves it and isAssignable requires it to
     * be above zero.
     */
    private static int use;
    private static ParticleSystem ps;

    public HealthPotion(){
        super();
        this.ID = 6;
        this.name = "Heal potion";
        this.ready = true;
        this.descriptionLvl1 = "This potion restores 20HP.";
        this.priceLvl1 = 100;
        this.icon = Assets.healthPotionIcon;
        this.imgLevel1 = Assets.healthPotion;
        this.imgLevel2 = Assets.crate;
        this.imgLevel3 = Assets.crate;
        this.useMax = 10;
    }

    @Override
    public void drawYou(Graphics g){
        Particle p;
        // Reads the static particle system, which exists only between a successful launch and the
        // frame where update finds it empty.
        for (int i=0;i<ps.getParticles().size();i++){
            p = ps.getParticles().get(i);
            g.drawImage(Assets.bloodpart1,(int) p.getLocation().getX(), (int) p.getLocation().getY());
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
        HealthPotion.use = use;
    }

    @Override
    public void resumeTimer() {
    }

    @Override
    public void update(long deltatime){
        // With no particle system, for example after a launch at full health, the potion is
        // released on the next frame.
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
        Wizard wizard = GameScreen.getwizard();
        // At full health nothing is spent and no particles start, although super.launch has
        // already stored the active flag.
        if (wizard.getHealth() < wizard.getHealthMax()) {
            this.use--;
            wizard.setHealth(wizard.getHealth() + 20);
            ps = new ParticleSystem(getVector(), ParticleSystem.TYPE_POTION);
        }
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
        // Produces an entry such as "6,3" (ID 6, three doses) for Item.getItemBought.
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
     * Potions have a single level, so each bought flag reads true and the setters ignore their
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
