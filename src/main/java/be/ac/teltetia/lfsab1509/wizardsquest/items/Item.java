/*
 * Base class for consumable potions. It stores the effect duration in timer ticks, the active flag
 * and the slot number, and turns that slot into a screen position for particle effects. It also
 * serialises the dose counts of all five potion types into one string. Subclasses call
 * super.launch before applying their own effect.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.items;

import be.ac.teltetia.lfsab1509.wizardsquest.Assignable;
import be.ac.teltetia.lfsab1509.wizardsquest.MyVector;

import java.util.ArrayList;

public abstract class Item extends Assignable {

    protected int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void launch(boolean active){
        this.active = active;
    }

    @Override
    public void init(int fav){
        this.fav = fav;
    }

    /**
     * Default for items without a countdown: the load bar always reads full.
     */
    @Override
    public int getTimerLoad(){
        return 100;
    }

    /**
     * Slot 3 maps to (40,110), for example; any value outside 1 to 5, including 0, gets (760,180).
     */
    protected MyVector getVector(){
        if (fav == 1){
            return new MyVector(650,300);
        }else if (fav == 2){
            return new MyVector(750,300);
        }else if (fav == 3){
            return new MyVector(40,110);
        }else if (fav == 4){
            return new MyVector(40,180);
        }else if (fav == 5){
            return new MyVector(760,110);
        }else{ //fav == 6
            return new MyVector(760,180);
        }
    }

    public static ArrayList<Item> getListItem(){
        ArrayList<Item> a = new ArrayList<>();

        a.add(new HealthPotion());
        a.add(new RestoreSpellPotion());
        a.add(new InvinciblePotion());
        a.add(new RandomPotion());
        a.add(new MorphPotion());

        return a;
    }

    /**
     * Joins each potion's "ID,doses" entry with ';' and no trailing separator, e.g.
     * "6,2;7,0;8,1;9,0;10,3". Fresh instances work here because each subclass keeps its dose count
     * in a static field.
     */
    public static String getItemBought(){
        String r = new String();
        ArrayList<Item> a = getListItem();
        for (int i = 0; i < a.size() ; i++){
            if (i < a.size()-1) {
                r =  r + a.get(i).getBought() +";";
            }else{
                r =  r + a.get(i).getBought();
            }
        }
        return r;
    }
}
