/*
 * Makes the wizard immune to damage for a fixed time and shows particles at the slot while the
 * effect runs. launch spends a dose, sets the wizard invincible, creates the particle system and
 * starts a Timer that fires a ReloadTask every 100 ms. After duration ticks (100, about 10 s) the
 * task cancels itself and the timer and turns invincibility off. update, driven by the game loop,
 * keeps adding particles until tick 90 and frees the potion once they have died out. pauseTimer
 * and resumeTimer stop and restart the count across a game pause through loadSaved.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.items;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.Particle;
import be.ac.teltetia.lfsab1509.wizardsquest.ParticleSystem;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.Timer;
import java.util.TimerTask;

public class InvinciblePotion extends Item {

    /**
     * Written by the game thread in launch and resumeTimer and set to null by the timer thread, so
     * readers copy it to a local before testing it.
     */
    private ReloadTask task;
    private static int use;
    private static ParticleSystem ps;

    public InvinciblePotion(){
        super();
        this.ID = 8;
        this.name = "Invincible potion";
        this.ready = true;
        this.descriptionLvl1 = "This potion gives you immunity to all damage\n" +
                "for 10 seconds.";
        this.priceLvl1 = 1750;
        this.icon = Assets.invinciblePotionIcon;
        this.imgLevel1 = Assets.invinciblePotion;
        this.imgLevel2 = Assets.crate;
        this.imgLevel3 = Assets.crate;
        this.useMax = 2;
        // Counted in 100 ms timer ticks, so 100 ticks gives the 10 seconds of the description.
        this.duration = 100;
    }

    @Override
    public void drawYou(Graphics g){
        Particle p;
        for (int i=0;i<ps.getParticles().size();i++){
            p = ps.getParticles().get(i);
            g.drawImage(Assets.partInvinciblePotion, (int) p.getLocation().getX(), (int) p.getLocation().getY());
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
        InvinciblePotion.use = use;
    }

    @Override
    public void update(long deltatime){
        if (ps != null) {
            ps.update();
            // Read once: the timer thread clears task when the effect ends.
            ReloadTask running = task;
            if (running != null){
            // Emission stops 10 ticks before the end so the last particles can fade before the
            // effect ends; the loop bound is recomputed on every pass.
            if (running.timeElapsed <= 90) {
                for (int i = 0; i < (20 - ps.getParticles().size()); i++) {
                    ps.addParticle(5.0f);
                }
            }
            }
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
        // Unlike the health potion, a dose is spent whatever the wizard's state.
        this.use--;
        wizard.setInvincible(true);
        ps = new ParticleSystem(getVector(), ParticleSystem.TYPE_POTION);
        this.timer = new Timer();
        this.task = new ReloadTask();
        // First tick after 100 ms, then one every 100 ms on the timer's own thread.
        timer.schedule(task, 100, 100);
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
        return this.ID+","+this.use;
    }

    @Override
    public void resetBuy() {
        this.use = 0;
    }

    public static ParticleSystem getPs() {
        return ps;
    }

    public static void setPs(ParticleSystem ps) {
        InvinciblePotion.ps = ps;
    }

    @Override
    public int getTimerLoad(){
        ReloadTask running = task;
        if (running != null){
            // Percent of the effect elapsed: 45 ticks of 100 give 45/(100/100.0) = 45. With no
            // task running, the bar shows full at 100.
            int load = (int) (running.timeElapsed/(duration/100.00));
            return load;
        }
        return 100;
    }

    @Override
    public void pauseTimer(){ // used when the player pauses the game
        ReloadTask running = task;
        if (running != null) {
            loadSaved = running.timeElapsed;
            // Only the task is cancelled; the timer stays alive so resumeTimer can schedule a new
            // task on it.
            running.cancel();
        }
    }

    @Override
    public void resumeTimer(){ // used when the player resume the game
            if (this.timer != null) {
                // A cancelled TimerTask cannot be scheduled again, so a fresh one continues from
                // the saved tick count. Once the effect has ended the timer is null and resuming
                // does nothing.
                task = new ReloadTask();
                task.timeElapsed = loadSaved;
                timer.schedule(task, 100, 100);
            }
    }

    @Override
    public boolean isAssignable(){
        if (this.use > 0){
            return true;
        }
        return false;
    }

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

    /**
     * Runs on the Timer thread, counting ticks and ending the effect when the count reaches
     * duration.
     */
    class ReloadTask extends TimerTask {
        public int timeElapsed;

        public void run() {
            timeElapsed++;
            // Equality is tested, so the end fires once, on tick 100 exactly; task and timer are
            // cancelled before the fields are cleared so no further ticks run.
            if (timeElapsed == duration) {
                    task.cancel();
                    timer.cancel();
                    task = null;
                    timer = null;
                    GameScreen.getwizard().setInvincible(false);
            }
        }

    }
}
