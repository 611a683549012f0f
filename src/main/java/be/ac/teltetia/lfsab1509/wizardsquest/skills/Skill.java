/*
 * Gathers the skill types in one place. getListSkill builds fresh instances in a fixed order, and
 * getSkillBought joins each skill's getBought record with semicolons into one string. Because each
 * subclass keeps its purchase flags in static fields, freshly built instances still report the
 * current purchases.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.skills;

import be.ac.teltetia.lfsab1509.wizardsquest.Shopable;

import java.util.ArrayList;

public abstract class Skill extends Shopable {

    /**
     * A new list is built on each call. The order here (IDs 1, 3, 2, 4, 5) fixes the order of
     * records in getSkillBought.
     */
    public static ArrayList<Skill> getListSkill() {
        ArrayList<Skill> skills = new ArrayList<Skill>();
        skills.add(new DoubleJumpSkill());
        skills.add(new SprintSkill());
        skills.add(new BasicAttackSkill());
        skills.add(new ShieldSkill());
        skills.add(new HealthSkill());
        return skills;
    }
    
    public static String getSkillBought(){
        String result = new String();
        ArrayList<Skill> skills = getListSkill();
        // Adds ";" after every record but the last, giving for example
        // "1,false,false,false;3,true,false,false;..." with no trailing separator.
        for(int i = 0; i<skills.size();i++){
            if(i<skills.size()-1){
                result += skills.get(i).getBought() + ";";
            } else {
                result += skills.get(i).getBought();
            }
        }
        return result;
    }

}
