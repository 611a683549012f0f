/*
 * Applies one randomly drawn effect when launched: instant death, or a timed money bonus,
 * experience bonus or both. launch spends a dose and draws the effect. For the bonus cases it
 * starts a Timer running a ReloadTask every 100 ms, which clears both bonus flags after duration
 * ticks (100, about 10 s). In every case it creates a particle system at the slot position; update
 * refills it until tick 90, then lets it drain, after which the potion is ready again. pauseTimer
 * and resumeTimer carry the tick count across a pause through loadSaved.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.items;

import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Screen;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.Particle;
import be.ac.teltetia.lfsab1509.wizardsquest.ParticleSystem;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.Timer;
import java.util.TimerTask;

public class RandomPotion extends Item {

    private ReloadTask task;
    private static int use;
    private static ParticleSystem ps;

    public RandomPotion(){
        super();
        this.ID = 9;
        this.name = "Random potion";
        this.ready = true;
        this.descriptionLvl1 = "This potion gives you a random effect.\n" +
                "Use it carefully, it could either kill you or heal you!";
        this.priceLvl1 = 69;
        this.icon = Assets.randomPotionIcon;
        this.imgLevel1 = Assets.randomPotion;
        this.imgLevel2 = Assets.crate;
        this.imgLevel3 = Assets.crate;
        this.useMax = 10;
        this.duration = 100;
    }

    @Override
    public void drawYou(Graphics g){
        Particle p;
        for (int i=0;i<ps.getParticles().size();i++){
            p = ps.getParticles().get(i);
            g.drawImage(Assets.partRandomPotion, (int) p.getLocation().getX(), (int) p.getLocation().getY());
        }

    }

    @Override
    public void launch(boolean active){
        super.launch(active);
        this.use--;
        // Math.random gives a value in [0, 1), so the four ranges below cover every draw: 10%
        // death, 10% both bonuses, 40% money and 40% experience.
        double f =(Math.random()); // f va etre compris entre 0 et 1
        if ((0<=f)&&(f<0.1)){ // the wizard dies
            Wizard.getDieRightAnimation().restart();
            Wizard.getDieRightAnimation().setFinished(false);
            // The game is ended only when the current screen is a GameScreen; otherwise only the
            // death animation is reset.
            Screen sc = game.getCurrentScreen();
            if (sc instanceof GameScreen){
                ((GameScreen) sc).setOver();
            }
        }else{
            if ((0.1<=f)&&(f<0.2)) { // bonus money and xp
                Wizard.setBonusMoney(true);
                Wizard.setBonusXp(true);
            }else if ((0.2<=f)&&(f<0.6)){ // bonus money
                Wizard.setBonusMoney(true);
            }else if ((0.6<=f)&&(f<1)){ // bonus xp
                Wizard.setBonusXp(true);
            }
            // Only the bonus outcomes reach this point; the death branch starts no countdown.
            this.timer = new Timer();
            this.task = new ReloadTask();
            timer.schedule(task, 100, 100); //reload task every 100 milliseconds
            }
            // Particles start for every outcome, including death.
            ps = new ParticleSystem(getVector(), ParticleSystem.TYPE_POTION);
        }


    @Override
    public void update(long deltatime){
        if (ps != null) {
            ps.update();
            // Read once: the timer thread clears task when the effect ends.
            ReloadTask running = task;
            if (running != null){
                // Emission stops at tick 90 of 100. When task is null, as after the effect ends,
                // nothing is added and the existing particles just drain.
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
    public int getPrice() {
        return priceLvl1;
    }

    @Override
    public String getDescription() {
        return descriptionLvl1;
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
        RandomPotion.use = use;
    }

    public static ParticleSystem getPs() {
        return ps;
    }

    public static void setPs(ParticleSystem ps) {
        RandomPotion.ps = ps;
    }

    @Override
    public String getBought() {
        // Produces an entry such as "9,4" for Item.getItemBought.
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
            // 30 ticks of a 100-tick duration give 30/(100/100.0) = 30 percent; 100 means no
            // countdown is running.
            int load = (int) (running.timeElapsed/(duration/100.00));
            return load;
        }
        return 100;
    }

    @Override
    public void pauseTimer(){ // used when the player pauses the game
        ReloadTask running = task;
        if (running != null) {
            // The tick count is saved and the task cancelled, but the timer is kept for
            // resumeTimer.
            loadSaved = running.timeElapsed;
            running.cancel();
        }
    }

    @Override
    public void resumeTimer(){ // used when the player resume the game
        if (this.timer != null) {
            // A cancelled task cannot be rescheduled, so a new one picks up from loadSaved; a null
            // timer means the bonus already ended.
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
            // Both bonus flags are cleared together, even when the draw set only one of them.
            if (timeElapsed == duration) {
                task.cancel();
                timer.cancel();
                task = null;
                timer = null;
                Wizard.setBonusMoney(false);
                Wizard.setBonusXp(false);
            }
        }

    }
}
