/*
 * Turns the wizard into a bat for 15 seconds and shows particles at the slot the potion was
 * launched from. launch spends a dose, calls setMorph(true), creates the particle system and
 * starts a Timer firing a ReloadTask every 100 ms. When 150 ticks have passed, the task cancels
 * itself and the timer, clears both fields and calls setMorph(false). update, driven by the game
 * loop, keeps feeding particles until tick 140 and releases the potion once they are gone. Pause
 * and resume carry the tick count through loadSaved.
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

public class MorphPotion extends Item {


    /**
     * Shared by all instances; getPs and setPs expose it to code outside the class.
     */
    private static ParticleSystem ps;
    private static int use;
    /**
     * Set by the game thread and nulled by the timer thread when the morph ends, so every reader
     * copies it into a local before use.
     */
    private ReloadTask task;

    public MorphPotion(){
        super();
        this.ID = 10;
        this.name = "Morph potion";
        this.ready = true;
        this.descriptionLvl1 = "This potion transforms you in a bat for 15 seconds.\n" +
                "It might be useful to reach some spots.\n";
        this.priceLvl1 = 1000;
        this.icon = Assets.morphPotionIcon;
        this.imgLevel1 = Assets.morphPotion;
        this.imgLevel2 = Assets.crate;
        this.imgLevel3 = Assets.crate;
        this.useMax = 3;
        // 150 ticks of 100 ms each, matching the 15 seconds in the description.
        this.duration = 150;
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
        MorphPotion.use = use;
    }

    public static ParticleSystem getPs() {
        return ps;
    }

    public static void setPs(ParticleSystem ps) {
        MorphPotion.ps = ps;
    }

    @Override
    public void drawYou(Graphics g){
        Particle p;
        for (int i=0;i<ps.getParticles().size();i++){
            p = ps.getParticles().get(i);
            g.drawImage(Assets.partMorphPotion, (int) p.getLocation().getX(), (int) p.getLocation().getY());
        }
    }

    @Override
    public void update(long deltatime){
        if (ps != null) {
            ps.update();
            // Read once: the timer thread clears task when the effect ends.
            ReloadTask running = task;
            if (running != null){
                // Refilling stops 10 ticks before the morph ends, leaving about a second for the
                // particles to drain.
                if (running.timeElapsed <= 140) {
                    for (int i = 0; i < (20 - ps.getParticles().size()); i++) {
                        ps.addParticle(5.0f);
                    }
                }
            }
            // The potion is ready again only after emission has stopped and every particle has
            // died.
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
        this.use--;
        wizard.setMorph(true);
        ps = new ParticleSystem(getVector(), ParticleSystem.TYPE_POTION);
        this.timer = new Timer();
        this.task = new ReloadTask();
        // Delay and period are both 100 ms; ticks run on the Timer's background thread, not the
        // game loop.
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

    /**
     * These accessors expose the running countdown; replacing timer or task changes what
     * ReloadTask cancels when the count reaches duration.
     */
    public Timer getTimer() {
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    public ReloadTask getTask() {
        return task;
    }

    public void setTask(ReloadTask task) {
        this.task = task;
    }

    @Override
    public String getBought() {
        return this.ID+","+this.use;
    }

    @Override
    public void resetBuy() {
        this.use = 0;
    }

    @Override
    public int getTimerLoad(){
        ReloadTask running = task;
        if (running != null){
            // For duration 150, 75 ticks give 75/1.5 = 50 percent. When no countdown is running,
            // 100 is returned.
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
            // Cancels only the task; the Timer is kept so resumeTimer can reuse it.
            running.cancel();
        }
    }

    @Override
    public void resumeTimer(){ // used when the player resume the game
        if (this.timer != null) {
            // A new task is needed because a cancelled TimerTask cannot be rescheduled; it resumes
            // from loadSaved. After the morph has ended, timer is null and nothing is scheduled.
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

    class ReloadTask extends TimerTask {
        public int timeElapsed;

        public void run() {
            timeElapsed++;
            // Fires once, on the tick where the count equals duration; cancelling before nulling
            // stops any further ticks.
            if (timeElapsed == duration) {
                task.cancel();
                timer.cancel();
                task = null;
                timer = null;
                GameScreen.getwizard().setMorph(false);
            }
        }

    }
}
