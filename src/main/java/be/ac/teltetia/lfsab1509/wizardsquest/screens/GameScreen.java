/*
 * Runs one level of the game as a screen: the constructor builds the wizard, parses the current
 * map text into tiles, doors, platforms and entities, and resolves the six spell/item slots from
 * their stored IDs. update and paint each run only once their time accumulator reaches
 * refreshTime. update dispatches on GameState: Running moves particles, entities, platforms,
 * projectiles, tiles, doors and backgrounds, and routes touches through checkEventDown and
 * checkEventUp. Touching a slot arms it, and the next touch down casts it. Most state is static so
 * other game classes reach it through the static getters. Game over waits for the death animation,
 * then a touch saves and opens the shop.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.screens;

import android.graphics.Color;
import android.graphics.Paint;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.framework.Input;
import be.ac.teltetia.lfsab1509.framework.Screen;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.AnimationItem;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.Assignable;
import be.ac.teltetia.lfsab1509.wizardsquest.Background;
import be.ac.teltetia.lfsab1509.wizardsquest.DamageShow;
import be.ac.teltetia.lfsab1509.wizardsquest.Door;
import be.ac.teltetia.lfsab1509.wizardsquest.Lazor;
import be.ac.teltetia.lfsab1509.wizardsquest.MovingPlat;
import be.ac.teltetia.lfsab1509.wizardsquest.MyVector;
import be.ac.teltetia.lfsab1509.wizardsquest.Particle;
import be.ac.teltetia.lfsab1509.wizardsquest.ParticleSystem;
import be.ac.teltetia.lfsab1509.wizardsquest.Projectile;
import be.ac.teltetia.lfsab1509.wizardsquest.SampleGame;
import be.ac.teltetia.lfsab1509.wizardsquest.Saver;
import be.ac.teltetia.lfsab1509.wizardsquest.Shopable;
import be.ac.teltetia.lfsab1509.wizardsquest.Tile;
import be.ac.teltetia.lfsab1509.wizardsquest.Tutorial;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Bat;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Boss;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Goomba;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Touret;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Zombie;
import be.ac.teltetia.lfsab1509.wizardsquest.items.Item;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.BasicAttackSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.ShieldSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.SprintSkill;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.IceSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.LevitosiaSpell;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.PlasmaSpell;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Most fields are static and are reassigned by each new instance, so the getters at the bottom
 * always expose the level built most recently, not necessarily this instance.
 */
public class GameScreen extends Screen {
    /**
     * Starts in Running; pause and resume switch only between Running and Paused, and GameOver is
     * entered from the scenario handling or from setOver.
     */
    GameState state = GameState.Running;
    /**
     * The six slots hold whatever Assignable.getAssignable returns for the matching ID field; a
     * null slot is skipped everywhere it is drawn, updated or cast.
     */
    public static Assignable right1, right2, left1, left2, fav1, fav2;
    /**
     * Decorations for the current map, filled by initEnv; update loops drop entries that report
     * not visible.
     */
    private static ArrayList<AnimationItem> animationitems = new ArrayList<AnimationItem>();
    /**
     * Floating damage numbers, drawn as a red "- n"; entries are dropped once they report not
     * visible.
     */
    public static ArrayList<DamageShow> damageshows = new ArrayList<DamageShow>();
    /**
     * Set by castFav when a LevitosiaSpell is cast; while it is non-null, touch drags are
     * forwarded to it and any touch up stops it before anything else is checked.
     */
    public static LevitosiaSpell levitosia = null;
    /**
     * One door per '{' in the map, given next-room IDs from the map's '%' line in scan order.
     */
    public ArrayList<Door> doors;
    private static Wizard wiz;
    /**
     * A slot flag marks that slot as armed: the next touch down is consumed by checkSpellCasts to
     * cast it. Arming a slot clears only its partner (left1/left2, right1/right2, fav1/fav2).
     * attackpush and jumppush only drive the highlight drawn over those buttons and are cleared by
     * a touch up on the right side.
     */
    private boolean left1Touched, left2Touched, right1Touched, right2Touched, fav1Touched, fav2Touched, attackpush, jumppush;
    /**
     * Built from the map's tile characters; updateTiles replaces it each running tick with a
     * filtered copy.
     */
    private static ArrayList<Tile> tilearray;
    /**
     * The wizard is added first and every map entity is inserted at index 0, so the wizard always
     * stays last and is drawn on top of the others.
     */
    public static ArrayList<Entity> listEntity;
    /**
     * The subset of listEntity that are turrets; their projectile lists are updated and drawn
     * here.
     */
    public static ArrayList<Touret> listTouret;
    /**
     * Both accumulators are ints, so each added float delta is truncated on assignment and any
     * remainder above refreshTime is thrown away when they reset to 0.
     */
    private int timeSinceLastUpdate;
    private int timeSinceLastPaint; 
    //Timers for update and draw
    private int refreshTime = 2;
    /**
     * Counts running ticks since the last shield recharge; compared against maxTimeShield.
     */
    private int loadShieldTime = 0;
    private Paint paint, paint2, paint3, paint4;
    /**
     * Ticks between shield recharges; the constructor lowers it to 100, 65 or 25 depending on
     * which shield levels are bought.
     */
    private int maxTimeShield = 150;
    private static Background hg, hd, bg, bd;
    private Animation bloodanim;
    /**
     * Map height in pixels, shifted each running tick by five times the vertical background speed;
     * a wizard centre at or below it counts as a fall.
     */
    private int height;
    /**
     * Chosen in 0..9 when the pause button is released, and selects the tip drawTip shows.
     */
    private int numTip;
    /**
     * Map size in pixels, 32 per character, derived in loadMap.
     */
    public static int widthmap, heightmap;
    private boolean isGyro; //Permit to know if we use gyro, so we don't spawn a particle system on each event
    /**
     * Static so the chosen slots survive when a new GameScreen is built; getAllFav joins them into
     * one string.
     */
    private static int fav1ID, fav2ID, left1ID, left2ID, right1ID, right2ID;
    private static ArrayList<MovingPlat> listPlat;
    public static ArrayList<ParticleSystem> p2; //Active particle systems
    public static Tutorial tuto;
    /**
     * Runs from 0 up to 21 in update; drawRunningUI uses it to alternate the tutorial arrow images
     * and wraps it back to 0 at 20.
     */
    private int count;
    public static int gamefinished;
    /**
     * True until a game over passes through scenario 16 or 19 (or 18 on touch); it picks scenario
     * 16 for the first death and 19 for later ones.
     */
    public static Boolean firstDeath = true;
    /**
     * Rebuilt on every paint from the wizard's projectile positions.
     */
    private static ArrayList<Integer> posfireX;
    private static ArrayList<Integer> posfireY;
    /**
     * Blood cooldown counter: set to 0 on a blood burst and climbing by one per running tick back
     * to 10.
     */
    private static int hit;
    /**
     * Order matters: Entity and Shopable need the game before any entity is built, the lists must
     * be recreated before initEnv and loadMap fill them, and the slot IDs are resolved after the
     * tutorial may change fav2ID.
     */
    public GameScreen(Game game) {
        super(game);
        // Starts at 10 so the very first hit already produces blood.
        hit = 10;
        tilearray = new ArrayList<Tile>();
        Entity.setGame(game);
        Shopable.setGame(game);
        // Four backgrounds in a 2x2 grid: one column at x -2176 and one at 0, one row at y -480
        // and one at 0; checkBackgroundsPositions keeps shuffling them as the view scrolls.
        hg = new Background(-2176,-480); bg = new Background(-2176, 0);
        hd = new Background(0, -480); bd = new Background(0, 0);
        //The spawn position of the wizard depends on the map
        if(SampleGame.getCurrentMap() == 0)
        	wiz = new Wizard(360, 375);
        else if(SampleGame.getCurrentMap() == 1)
        	wiz = new Wizard(170,  450);
        else if(SampleGame.getCurrentMap() == 2)
        	wiz = new Wizard(170,  270);
        else if(SampleGame.getCurrentMap() == 3)
        	wiz = new Wizard(140, 1200 );
        else if(SampleGame.getCurrentMap() == 4)
        	wiz = new Wizard(200,  375);
        else if(SampleGame.getCurrentMap() == 5)
        	wiz = new Wizard(210,  350);
        else if(SampleGame.getCurrentMap() == 6)
        	wiz = new Wizard(180,  350);
        else if(SampleGame.getCurrentMap() == 7)
        	wiz = new Wizard(250,  350);
        else
        	wiz = new Wizard(350, 375);
        // Runs after the wizard for this map is created, so whatever Saver loads is applied on top
        // of the fresh spawn.
        if(Saver.haveToLoad)
        	Saver.loadWizard();
        //The boss starts invincible on map 4
        if(SampleGame.getCurrentMap() == 4)
        	Boss.setInvinsible(true);
        // These static lists are recreated here so nothing from a previous level leaks into this
        // one.
        animationitems = new ArrayList<AnimationItem>();
        damageshows = new ArrayList<DamageShow>();
        listEntity = new ArrayList<Entity>();
        listEntity.add(wiz);
        listTouret = new ArrayList<Touret>();
        doors = new ArrayList<Door>();
        // Shared animations are initialised before any entity update, since animate and the entity
        // updates use them every tick.
        Wizard.initAnim();
        Touret.initAnim();
        Zombie.initAnim();
        Goomba.initAnim();
        Bat.initAnim();
        Door.initAnim();
        MovingPlat.initAnim();
        Boss.initAnim();
        count = 0;
        // Each bought shield level refills the shield and sets a faster recharge; with levels 1
        // and 2 bought but not 3, only the second test matches, giving 65 ticks; with all three,
        // only the third matches, giving 25.
        if(ShieldSkill.isBought1() && !ShieldSkill.isBought2() && !ShieldSkill.isBought3()){
        	wiz.setShield(wiz.getShieldMax());
        	maxTimeShield = 100;
        }
        if(ShieldSkill.isBought2() && ShieldSkill.isBought2() && !ShieldSkill.isBought3()){
        	wiz.setShield(wiz.getShieldMax());
        	maxTimeShield = 65;
        }
        if(ShieldSkill.isBought3() && ShieldSkill.isBought2() && ShieldSkill.isBought3()){
        	wiz.setShield(wiz.getShieldMax());
        	maxTimeShield = 25;
        }
        //Init some environs
        initEnv();
        // Eight frames that go up from the first blood image to the fifth and back down, each
        // shown 100 units; it is advanced 25 per animate call and drawn full screen while the
        // wizard is hit.
        bloodanim = new Animation();
        bloodanim.addFrame(Assets.blod1, 100L); bloodanim.addFrame(Assets.blod2, 100L); bloodanim.addFrame(Assets.blod3, 100L);
        bloodanim.addFrame(Assets.blod4, 100L); bloodanim.addFrame(Assets.blod5, 100L); bloodanim.addFrame(Assets.blod4, 100L);
        bloodanim.addFrame(Assets.blod3, 100L); bloodanim.addFrame(Assets.blod2, 100L);
        // On the first tutorial run fav2ID is set to 1 before the slots are resolved below, so
        // fav2 receives the assignable with ID 1.
        if(SampleGame.tutorial){
        	tuto = new Tutorial(game);
        	if(SampleGame.firstTuto == true)
        		setFav2ID(1);
        }
        else
        	tuto = null;
        // Any ID that yields no assignable is reset to 0, so getAllFav never reports a slot that
        // could not be filled.
        left1 = Assignable.getAssignable(left1ID);
        if(left1 == null) left1ID = 0;
        left2 = Assignable.getAssignable(left2ID);
        if(left2 == null) left2ID = 0;
        right1 = Assignable.getAssignable(right1ID);
        if(right1 == null) right1ID = 0;
        right2 = Assignable.getAssignable(right2ID);
        if(right2 == null) right2ID = 0;
        fav1 = Assignable.getAssignable(fav1ID);
        if(fav1 == null) fav1ID = 0;
        fav2 = Assignable.getAssignable(fav2ID);
        if(fav2 == null) fav2ID = 0;
        //Load all moving platforms of the map
        listPlat = new ArrayList<MovingPlat>();
        // Needs listPlat, listEntity, listTouret, doors and tilearray to exist already, since it
        // adds to all of them.
        loadMap();
        //Init some paint
        p2 = new ArrayList<ParticleSystem>();
        // paint (30, centred) is used for tips and game-over text, paint2 (100, centred) for pause
        // headings, paint3 (18, centred) for HUD numbers, and paint4 (38, left-aligned) is handed
        // to GameScenario for script text.
        paint = new Paint();
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        SampleGame.changeFont(game, paint, 1);

        paint2 = new Paint();
        paint2.setTextSize(100);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.WHITE);
        SampleGame.changeFont(game, paint2, 1);

        paint3 = new Paint();
        paint3.setTextSize(18);
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setAntiAlias(true);
        paint3.setColor(Color.WHITE);
        SampleGame.changeFont(game, paint3, 1);

        paint4 = new Paint();
        paint4.setTextSize(38);
        paint4.setTextAlign(Paint.Align.LEFT);
        paint4.setAntiAlias(true);
        paint4.setColor(Color.WHITE);
        SampleGame.changeFont(game, paint4, 1);
    }

    /**
     * Parses SampleGame.map in two passes: first it collects rows and the longest width, then it
     * turns each character at column i, row j into an object at pixel (i*32, j*32). Lines starting
     * with '%' carry the door room IDs and lines starting with '!' are ignored; neither counts as
     * a row.
     */
    private void loadMap(){
    	ArrayList<String> lines = new ArrayList<String>();
    	// The widest row sets widthmap; shorter rows simply skip the columns past their own end.
    	int width = 0;
    	String[] numsdoor = null;
    	Scanner sc = new Scanner(SampleGame.map);
    	while(sc.hasNextLine())
    	{
    		String in = sc.nextLine();
    		
    		if (in == null) {
    			break;
    		}
    		
    		if (in.startsWith("%")) {
    			// The first two characters are dropped, so a line like "%:3,5" gives ["3","5"]:
    			// the first door found scanning rows top to bottom and left to right goes to room
    			// 3, the second to room 5.
    			numsdoor = in.substring(2).split(",");
    			continue;
    		}
    		
    		if (in.startsWith("!")) {
    			continue;
    		}
    		
    		lines.add(in);
    		width = Math.max(width, in.length());
    	}
    	sc.close();
    	int k = 0;
		// Example: 15 map rows give 480 pixels.
		height = lines.size()*32;
		heightmap = lines.size()*32; widthmap = width*32;
		for(int j = 0; j < lines.size(); j++)
		{
			String line = lines.get(j);
			for(int i = 0; i < width; i++)
    		{
				if(i >= line.length())
					continue;
	    		char getbyte = line.charAt(i);
	    		if(getbyte == '{') {
	    			// Doors sit 50 pixels above their cell top; a door in row 10 gets y 270.
	    			Door d = new Door(game, i*32, j*32-50);
	    			// A missing '%' line, too few IDs (index out of range) or a non-numeric ID all
	    			// fall back to room 0.
	    			try{
	    			if(numsdoor != null)
	    				d.setNextRoomId(Integer.parseInt(numsdoor[k]));
	    			else
	    				d.setNextRoomId(0);
	    			}catch(Exception e){
	    				d.setNextRoomId(0);
	    			}
	    			doors.add(d);
	    			k++;
	    		}else
	    		if(getbyte == '-'){
	    			// '-' makes a platform whose second point is 20 pixels to the right of its
	    			// cell, and '|' one whose second point is 20 pixels below.
	    			MovingPlat p = new MovingPlat(i*32,j*32 , i*32+20,j*32,this);
	    			listPlat.add(p);
	    		}else
	    		if(getbyte == '|'){
	    			MovingPlat p = new MovingPlat(i*32,j*32, i*32,j*32+20,this);
	    			listPlat.add(p);
	    		}else if (getbyte == '('){
	    			// '(', '=' and ')' build platforms with equal start and end points and static
	    			// positions 0, 1 and 2, which paint draws as the left, middle and right wood
	    			// pieces.
	    			MovingPlat p = new MovingPlat(i*32, j*32, i*32, j*32,this);
	    			listPlat.add(p);
	    			p.setStaticPos(0);
	    		}else if (getbyte == '='){
	    			MovingPlat p = new MovingPlat(i*32, j*32, i*32, j*32,this);
	    			listPlat.add(p);
	    			p.setStaticPos(1);
	    		}else if (getbyte == ')'){
	    			MovingPlat p = new MovingPlat(i*32, j*32, i*32, j*32,this);
	    			listPlat.add(p);
	    			p.setStaticPos(2);
	    		}else
	    		if('@' < getbyte && getbyte < '[') {
	    			Entity e = Entity.buildEntity(i, j, getbyte);
	    			listEntity.add(0, e);
	    			if(e instanceof Touret)
	    				listTouret.add((Touret) e);
	    		} else {
	    			if (getbyte == ' ') {
	    				continue;
	    			}
	    			// Any other non-space character is a tile typed by Character.getNumericValue:
	    			// digits give 0 to 9 and letters give 10 upward, so 'a' gives 10; lowercase
	    			// letters end up here because only uppercase ones build entities.
	    			Tile t = new Tile(i, j, Character.getNumericValue(getbyte), this);
	    			tilearray.add(t);
	    		}
    		}

		}

		// Maps 0, 1 and 7 open on scenarios 1, 9 and 20; every other map leaves the scenario as it
		// was.
		if(SampleGame.getCurrentMap() == 0)
			GameScenario.setScenario(1);
		else if(SampleGame.getCurrentMap() == 1)
			GameScenario.setScenario(9);
		else if(SampleGame.getCurrentMap() == 7)
			GameScenario.setScenario(20);

    }

    /**
     * Throttled tick: with deltas of 1.5, the accumulator becomes 1 after the first call
     * (truncated), then 2 on the next, which reaches refreshTime and runs one tick; touch events
     * are read only on ticks that run.
     */
    @Override
    public void update(float deltaTime) {
    	if(count <= 20) //Use to show how to move and to attack
    		count++;
        timeSinceLastUpdate += deltaTime;
        //Only update once every refreshTime
        if (timeSinceLastUpdate >= refreshTime) {
        	timeSinceLastUpdate = 0;
	        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
	        if (state == GameState.Ready)
	            updateReady(touchEvents);
	        else if (state == GameState.Running)
	            updateRunning(touchEvents, deltaTime);
	        else if (state == GameState.Paused)
	            updatePaused(touchEvents);
	        else if (state == GameState.GameOver)
	            updateGameOver(touchEvents);
        }
    }

    /**
     * Keeps decorations, damage numbers and animations moving while waiting; any touch event
     * switches the screen to Running.
     */
    private void updateReady(List<Input.TouchEvent> touchEvents) {
    	
    	for (int i = 0 ; i < animationitems.size();i++){
    		AnimationItem a = animationitems.get(i);
    		if(a.isVisible())
    			a.update();
    		else
    			animationitems.remove(i);
    	}

    	for (int i = 0 ; i < damageshows.size() ; i++){
    		DamageShow a = damageshows.get(i);
    		if(a.isVisible())
    			a.update();
    		else
    			damageshows.remove(i);
    	}
    	animate();
        if(touchEvents.size() > 0)
            state = GameState.Running;
    }

    //Method about physics and graphics
    //Update our element on screen
    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
    	//If the wizard is hit, start particules
    	if(wiz.isHit() && hit == 10) {
    		// Blood burst at the wizard's centre; because hit drops to 0 and rises by one per
    		// tick, a burst on tick 1 allows the next one from tick 11 at the earliest.
    		p2.add(new ParticleSystem(new MyVector(wiz.getCenterX(), wiz.getCenterY()), ParticleSystem.TYPE_BLOOD));
    		hit = 0;
        }
    	if (hit < 10) {
    		hit++;
    	}
    	// Recharges only when shield level 1 is bought; the counter still climbs past
    	// maxTimeShield otherwise.
    	loadShieldTime++;
    	if(loadShieldTime >= maxTimeShield && ShieldSkill.isBought1()){
    		loadShieldTime = 0;
    		wiz.loadShield();
    	}
        
    	// Walking backwards lets systems be removed without skipping the next one. Fireball
    	// systems move 7 pixels per tick in their direction plus five times the horizontal
    	// background speed, so they keep pace with the scrolling scene. A system is dropped when
    	// it has no particles left or lies more than 600 pixels left or right of the wizard, e.g.
    	// at x 1001 with the wizard centred at 400.
    	for(int i = p2.size() - 1; i >= 0; i--) {
        	ParticleSystem p1 = p2.get(i);
        	if(p1.type == ParticleSystem.TYPE_FIREBALL_RIGHT) {
        		MyVector newloc = p1.getLocation();
    		    newloc.add(new MyVector(bd.getSpeedX()*5 + 7, 0));
    		    p1.setLocation(newloc);
        	}
        	else if(p1.type == ParticleSystem.TYPE_FIREBALL_LEFT) {
        		MyVector newloc = p1.getLocation();
    		    newloc.add(new MyVector(bd.getSpeedX()*5 - 7, 0));
    		    p1.setLocation(newloc);
        	}
        	p1.update();
        	if(p1.getParticles().size()==0)
        		p2.remove(p1);
        	if(p1.getLocation().x > wiz.getCenterX() + 600 || p1.getLocation().x < wiz.getCenterX() - 600)
        		p2.remove(p1);
        }

        //Verify if a touch event occur and try to differentiate them
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // Read once: the levitation's timer clears levitosia when it runs out.
            LevitosiaSpell held = levitosia;
            // Drags only matter while levitosia is held.
            if(event.type == Input.TouchEvent.TOUCH_DOWN) //Touch down
            	checkEventDown(event);
            else if(event.type == Input.TouchEvent.TOUCH_UP) //Touch up
            	checkEventUp(event);
            else
            	if(event.type == Input.TouchEvent.TOUCH_DRAGGED) //Touch dragged
                	if(held != null)
                		held.levitosia(event);
        }

        //If wiz' hp <0 he is dead
        if(wiz.getHealth() <= 0){
            // Health at or below zero restarts the death animation and marks it unfinished, so
            // updateGameOver waits for it to play out. Game over itself only comes later, when the
            // death scenario is touched through or skipped; the scenario is only set if none is
            // running.
            Wizard.getDieRightAnimation().restart();
        	Wizard.getDieRightAnimation().setFinished(false);
        	Boss.endParticules();
            //On his first death, a specific script is shown
        	if(firstDeath && GameScenario.getScenario()==0)
        		GameScenario.setScenario(16);
        	//Other time another script is shown
        	else if(!firstDeath && GameScenario.getScenario()==0)
        		GameScenario.setScenario(19);
        }
        //if wiz fall in a hole or at the bottom of the screen
        if(wiz.getCenterY() >= height || wiz.getSpeedY() > 50){
            //On his first death, a specific script is shown
        	if(firstDeath && GameScenario.getScenario()==0)
        		GameScenario.setScenario(16);
        	//Other time another script is shown
        	else if(!firstDeath && GameScenario.getScenario()==0)
        		GameScenario.setScenario(19);
        }

        //Interact with wiz
        wiz.setHit(false);

        //Update the entites
        for(int i = 0; i < listEntity.size(); i++)
        	listEntity.get(i).update();

        //Update the moving plat
        MovingPlat.WonaPlat = false;
        // MovingPlat.WonaPlat was reset just before this loop, so the platform updates of this
        // tick start from false.
        for(int i = 0; i< listPlat.size(); i++){
        	listPlat.get(i).update();
        }

        //Update alls projectile and colision with wall and enemies
        ArrayList<Projectile> projectiles = wiz.getProjectiles();
        // The wizard's fireballs are updated, or dropped once they report not visible.
        for (int i = 0; i < projectiles.size(); i++) {
            Projectile p = projectiles.get(i);
            if(p.isVisible())
                p.update();
            else
                projectiles.remove(i);
        }
        // The laser only exists while the wizard holds one, hence the null test here and in paint.
        if(wiz.getLaser() != null){
        	wiz.getLaser().update();
        }
        for (int i = 0 ; i < animationitems.size();i++){
    		AnimationItem a = animationitems.get(i);
    		if(a.isVisible())
    			a.update();
    		else
    			animationitems.remove(i);
    	}

    	for (int i = 0 ; i < damageshows.size() ; i++){
    		DamageShow a = damageshows.get(i);
    		if(a.isVisible())
    			a.update();
    		else
    			damageshows.remove(i);
    	}
    	// Each turret owns its projectile list; they get the same update-or-drop treatment as the
    	// wizard's.
    	for (int u = 0; u < listTouret.size(); u++) {
    		ArrayList<Projectile> ennemyprojectiles = listTouret.get(u).getProjectiles();
    		for (int i = 0; i < ennemyprojectiles.size(); i++) {
    			Projectile p = ennemyprojectiles.get(i);
    			if(p.isVisible())
    				p.update();
    			else
    				ennemyprojectiles.remove(i);
    		}
    	}

        //Update backgrounds
        height += bg.getSpeedY()*5;
        // Tiles are updated after the entities and platforms have moved this tick.
        updateTiles();

        for (Door d: doors) {
        	d.update();
        }

        //Update the tuto
        if(SampleGame.tutorial)
        	tuto.update();

        //Update positions of backgrounds and check if they are off the screen
        hg.update(); hd.update(); bg.update(); bd.update();
        // Runs after all four backgrounds have moved, so wrapping works on this tick's positions.
        checkBackgroundsPositions();

        //Call animation update
        animate();
    }

    /**
     * Precedence on release: an active levitation is stopped first, so lifting a finger during
     * levitation never pauses or stops walking. Otherwise the top-left 35 square pauses with a
     * random tip 0..9, the part of the screen left of x 500 stops walking, and the rest clears the
     * attack and jump highlights.
     */
    private void checkEventUp(Input.TouchEvent event) {
    	LevitosiaSpell held = levitosia;
    	if(held != null)
    		held.stopLevitosia();//Stop the spell
    	else if(inBounds(event, 0, 0, 35, 35)) { //Verify if pause button is touched, random a int for a tips
            numTip = (int) (Math.random() * 10);
    		pause();
    	}
        else if(event.x < 500) { //If touched the left part of screen
        	wiz.stopLeft(); //We stop all movement of wiz by putting two reset to false
        	wiz.stopRight();
        }
        else {//Reset the attack and jump buttons to false
            jumppush = false;
            attackpush = false;

        }
    }

    //Used for all touch on the screen
    private void checkEventDown(Input.TouchEvent event) {
    	//Verify for assignable
        if(checkSpellCasts(event))
        	return;

        //If we are in a cinematic
        if(GameScenario.getScenario() > 0){
            //These scenarios go on to the next step
        	if(GameScenario.getScenario() == 1 || GameScenario.getScenario() == 2 || GameScenario.getScenario() == 3 
        			|| GameScenario.getScenario() == 5 || GameScenario.getScenario() == 6 
        			|| GameScenario.getScenario() == 7 ||GameScenario.getScenario() == 16 
        			|| GameScenario.getScenario() == 17 || GameScenario.getScenario() == 22)
        		GameScenario.setScenario(GameScenario.getScenario()+1);
        	else {
        		// Scenarios 18 and 19 end in game over on this touch and mark later deaths with
        		// firstDeath false; any scenario not listed above is cleared to 0, while the
        		// listed ones advance by one step.
        		if(GameScenario.getScenario() == 18 ||GameScenario.getScenario() == 19) {
        			firstDeath = false;
        			
        			SampleGame.death++;
        			state = GameState.GameOver;
        		}
        		GameScenario.setScenario(0);
        	}
        }
        else if(inBounds(event, 700, 360, 100, 120)){ //Touch on the jump button
            // Buttons are only reached when no slot was armed and no scenario is running; the
            // regions are tested in order and the first match wins.
            wiz.jump();
            jumppush = true;
        }
        else if(inBounds(event, 600, 360, 100, 120)){ //Touch on the basic attack button
            // The basic attack always swings; shooting depends on the highest bought level: level
            // 3 shoots on every press, level 2 waits for isReadyToFire, and level 1 also needs
            // health above half the maximum, e.g. 40 of 100 is not above 50, so no shot.
            wiz.attack();
        	if(BasicAttackSkill.isBought3()) {
        		wiz.shoot();
        	}
        	else if(BasicAttackSkill.isBought2()) {
	        	if(wiz.isReadyToFire())
	            	wiz.shoot();
        	}
        	else if(BasicAttackSkill.isBought1()){
        		if(wiz.getHealth() > wiz.getHealthMax()/2 && wiz.isReadyToFire())
	            	wiz.shoot();
        	}
            attackpush = true;
        }
        else if(inBounds(event, 600, 240, 100, 120)){ //Touch on fav1
        	// Arming needs a ready slot with uses left and not already armed; init receives the
        	// slot number (fav1 1, fav2 2, left1 3, left2 4, right1 5, right2 6). An item is cast
        	// at once: checkSpellCasts at the top returned false, so no flag was set, and the flag
        	// just raised is the only one it can find.
        	if(fav1 != null) //Verify the spell is ready
	        	if(fav1.isReady() && fav1.getUse() != 0)
	        		if(!fav1Touched){//We want to avoid more than one spell activate, so we check if spell are already touched and prevent wizard to use them if not bought
	        			fav1Touched = true;
	        			fav2Touched = false;
	        			fav1.init(1); //We launch the init method to position spell
	        			if(fav1 instanceof Item)
	        				checkSpellCasts(event); //For item asignables
	        		}
        }
        else if(inBounds(event, 700, 240, 100, 120)){ //Touch on fav2, look at fav1
        	// Same arming rules as fav1, with slot number 2.
        	if(fav2 != null)
	        	if(fav2.isReady() && fav2.getUse() != 0)
	        		if(!fav2Touched){
	        			fav2Touched = true;
	        			fav1Touched = false;
	        			fav2.init(2);
	        			if(fav2 instanceof Item)
	        				checkSpellCasts(event);
	        		}
        }
        else if(inBounds(event, 10, 80, 60, 60)){ //Touch on left1, look at fav1
        	// Same arming rules, slot number 3.
        	if(left1 != null)
	        	if(left1.isReady() && left1.getUse() != 0)
	        		if(!left1Touched){
	        			left1Touched = true;
	        			left2Touched = false;
	        			left1.init(3);
	        			if(left1 instanceof Item)
	        				checkSpellCasts(event);
	        		}
        }
        else if(inBounds(event, 10, 150, 60, 60)){ //Touch on left2, look at fav1
        	// Same arming rules, slot number 4.
        	if(left2 != null)
	        	if(left2.isReady() && left2.getUse() != 0)
	        		if(!left2Touched){
	        			left2Touched = true;
	        			left1Touched = false;
	        			left2.init(4);
	        			if(left2 instanceof Item)
	        				checkSpellCasts(event);
	        		}
        }
        else if(inBounds(event, 730, 80, 60, 60)){ //Touch on right1, look at fav1
            // Same arming rules, slot number 5.
            if(right1 != null)
            	if(right1.isReady() && right1.getUse() != 0)
            		if(!right1Touched){
            			right1Touched = true;
            			right2Touched = false;
            			right1.init(5);
            			if(right1 instanceof Item)
            				checkSpellCasts(event);
            		}
        }
        else if(inBounds(event, 730, 150, 60, 60)){ //Touch on right2, look at fav1
            // Same arming rules, slot number 6.
            if(right2 != null)
            	if(right2.isReady() && right2.getUse() != 0)
            		if(!right2Touched){
            			right2Touched = true;
            			right1Touched = false;
            			right2.init(6);
            			if(right2 instanceof Item)
            				checkSpellCasts(event);
            		}
        }
        else if(event.x < 100 && event.y > 300){ //Gamepad
            //Left button: we move the wizard to the left
            if(!wiz.isMovingRight()){
                // The left pad covers x below 100 and the right pad x 100 to 199 in the lower part
                // of the screen; pressing one direction is ignored while the wizard is moving the
                // other way.
                wiz.setIsRight(false);
                wiz.setIsMovingLeft(true);
            }
        }
        else if(event.x < 200 && event.y > 300){
            //Right button: we move the wizard to the right
            if(!wiz.isMovingLeft()){
                wiz.setIsRight(true);
                wiz.setIsMovingRight(true);
            }
        }
    }

    /**
     * Checks armed slots in a fixed priority: left1, left2, right1, right2, fav1, fav2. It returns
     * true whenever an armed non-null slot is found, whether or not castFav actually casts it, so
     * the touch is not used for anything else.
     */
    private boolean checkSpellCasts(Input.TouchEvent event){
    	if(left1Touched && left1 != null)//verify for assignable
    		castFav(left1, event);
    	else if(left2Touched && left2 != null)
    		castFav(left2, event);
    	else if(right1Touched && right1 != null)
    		castFav(right1, event);
    	else if(right2Touched && right2 != null)
    		castFav(right2, event);
    	else if(fav1Touched && fav1 != null)
    		castFav(fav1, event);
    	else if(fav2Touched && fav2 != null)
    		castFav(fav2, event);
    	else
    		return false;
    	return true;
    }

    /**
     * Ice spells are placed relative to the wizard: with his centre at (400, 300) they go to (328,
     * 292). Levitosia is stored in the field instead of being positioned, and every other
     * assignable goes where the touch landed. A successful cast starts the reload, disarms every
     * slot and plays the wizard's cast animation.
     */
    private void castFav(Assignable a, Input.TouchEvent event){
    	if(a.getUse() > 0){ //If we have still use of the spell
    		if(a instanceof IceSpell){ //For ice spell, we put them in front of the wizard
    			a.setX(wiz.getCenterX() - 72);
    			a.setY(wiz.getCenterY() + 15 - 23);
    		}else if(a instanceof LevitosiaSpell) //For levitosia we save the spell in GameScreen
    			levitosia = (LevitosiaSpell) a;
    		else { //We put the spell at the position of the touch otherwise
    			a.setX(event.x);
    			a.setY(event.y);
    		}
    		a.setReady(false); //We denied the use to the spell until it reload
    		a.resetTimerLoad();//We resetTheTimer
    		a.setEvent(event); //We saved the event position for activated spell and for image
    		a.launch(true); //We activate the spell
    		resetTouch();
    		wiz.cast();
    	}
    }

    /**
     * Clears every armed flag, not just the one that was cast.
     */
    private void resetTouch(){
    	fav2Touched = fav1Touched = right2Touched = right1Touched = left2Touched = left1Touched = false;
    }

    //Permit to have infinite scroll on screen
    private static void checkBackgroundsPositions() {
    	//checking on Y
        if(hg.getBgY() < -480){
            // When the top row rises above -480 it is moved to 480 below the bottom row, then the
            // names are swapped so hg and hd keep naming the upper row; e.g. hg at -481 and bg at
            // -1 leaves the upper row at -1 and the lower at 479. The next block mirrors this
            // downward.
            hg.setBgY(bg.getBgY() + 480);
            hd.setBgY(bd.getBgY() + 480);
            Background newBg = hg, newBd = hd;
            hg = bg; hd = bd;
            bg = newBg; bd = newBd;
        }

        if(bg.getBgY() > 480) {
            bg.setBgY(hg.getBgY() - 480);
            bd.setBgY(hd.getBgY() - 480);
            Background newBg = hg, newBd = hd;
            hg = bg; hd = bd;
            bg = newBg; bd = newBd;
        }

        //Checking on X
        if(bd.getBgX() > 800){
            // Horizontal wrap with an 800 pixel period. The starting column at -2176 is below -800
            // on the first check, so it is moved to 800 and swapped, giving columns at 0 and 800
            // from then on.
            bd.setBgX(bg.getBgX() - 800);
            hd.setBgX(hg.getBgX() - 800);
            Background newBd = bg, newHd = hg;
            bg = bd; hg = hd;
            bd = newBd; hd = newHd;
        }

        if(bg.getBgX() < -800){
            bg.setBgX(bd.getBgX() + 800);
            hg.setBgX(hd.getBgX() + 800);
            Background newBd = bg, newHd = hg;
            bg = bd; hg = hd;
            bd = newBd; hd = newHd;
        }
    }

    /**
     * Only touch-up events count, and the trailing break means at most one is handled per tick
     * even when it hits no control. The toggles match the icons drawn by drawPausedUI at x 730.
     */
    private void updatePaused(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if(event.type != Input.TouchEvent.TOUCH_UP) //Only touch up events
            	continue;
            if(inBounds(event, 730, 80, 766, 56))//Mute or not
            {
            	// Volume goes to 0 when muted and back to 0.85 otherwise, the same level used by
            	// goToMenu and goToShop.
            	Assets.isMute=!Assets.isMute;
           		if(Assets.isMute)
           		{
           			SampleGame.currentMusic.setVolume(0);
           		}
           		else
           		{
           			SampleGame.currentMusic.setVolume(0.85f);
           		}
            }
            else if(inBounds(event, 730, 30, 766, 56)) //Gamepad or not
            	Assets.isGamePad = !Assets.isGamePad;
            else if(inBounds(event, 730, 130, 766, 56)) //Script or not
            	Assets.isScripted = !Assets.isScripted;
            else if(inBounds(event, 730, 180, 766, 55)) //Vibrating or not
            	Assets.isVibrating = !Assets.isVibrating;
            else if(inBounds(event, 280, 100, 250, 60)){ //Resume
                resume();
                
                break;
            }
            else if(inBounds(event, 280, 280, 250, 60)){//MainMenu
                // Returns right away because nullify has cleared fields the rest of the loop could
                // touch.
                nullify();
                goToMenu();
                return;
            }
            else if(inBounds(event, 600, 280, 250, 60)){//Save
                Saver.saveWizard();
            }
            break;

        }
    }

    /**
     * While the death animation runs, only the wizard's animation is advanced (move time 10). Once
     * it has finished, the first touch down anywhere on the 800x480 screen clears the level, saves
     * with haveToLoad set so the wizard is reloaded later, and opens the shop.
     */
    private void updateGameOver(List<Input.TouchEvent> touchEvents) {
    	//If we have finished death animation
        if(Wizard.getDieRightAnimation().hasFinished()){
            int len = touchEvents.size();
            for (int i = 0; i < len; i++) { //Waiting for touch event
                Input.TouchEvent event = touchEvents.get(i);
                if(event.type != Input.TouchEvent.TOUCH_DOWN) //Only touch down events
                	continue;
                if(inBounds(event, 0, 0, 800, 480)){
                	nullify(); //Making some cleaning
                	Saver.haveToLoad = true;//We need to load the the wiz in shop
                	Saver.saveWizard();
                	goToShop();
                    return;
                }
            }
        }else {
            wiz.updateAnimation(10, 0, 0);

        }
    }

    //Permits to have some graphic/some animation on the map at start
    private void initEnv(){
    	//Init the decoration images
    	ArrayList<Image> lamp1 = new ArrayList<Image>();
    	// Each list is the frame set of one decoration: most hold a single image, while lamp1 and
    	// lamp2 hold two frames each.
    	ArrayList<Image> lamp2 = new ArrayList<Image>();
    	ArrayList<Image> statue1L = new ArrayList<Image>();
    	ArrayList<Image> statueR1 = new ArrayList<Image>();
    	ArrayList<Image> statue2R = new ArrayList<Image>();
    	ArrayList<Image> statuebigL = new ArrayList<Image>();
    	ArrayList<Image> statuebigR = new ArrayList<Image>();
    	ArrayList<Image> ceiling1 = new ArrayList<Image>();
    	ArrayList<Image> ceiling2 = new ArrayList<Image>();
    	ArrayList<Image> ceiling3 = new ArrayList<Image>();
    	ArrayList<Image> floor1 = new ArrayList<Image>();
    	ArrayList<Image> floor2 = new ArrayList<Image>();
    	ArrayList<Image> floor3 = new ArrayList<Image>();
    	ArrayList<Image> floor4 = new ArrayList<Image>();
    	ArrayList<Image> floor5 = new ArrayList<Image>();
    	ArrayList<Image> floor6 = new ArrayList<Image>();
    	ArrayList<Image> floor7 = new ArrayList<Image>();
    	ArrayList<Image> floor8 = new ArrayList<Image>();
    	ArrayList<Image> floor9 = new ArrayList<Image>();
    	ArrayList<Image> floor10 = new ArrayList<Image>();
    	ArrayList<Image> floor11 = new ArrayList<Image>();
    	ArrayList<Image> floor12 = new ArrayList<Image>();
    	ArrayList<Image> floor13 = new ArrayList<Image>();
    	ArrayList<Image> floor14 = new ArrayList<Image>();
    	ArrayList<Image> floor15 = new ArrayList<Image>();
    	ArrayList<Image> floor16 = new ArrayList<Image>();
    	ArrayList<Image> floor17 = new ArrayList<Image>();
    	ArrayList<Image> floor18 = new ArrayList<Image>();
    	ArrayList<Image> floor19 = new ArrayList<Image>();
    	ArrayList<Image> floor20 = new ArrayList<Image>();
    	ArrayList<Image> floor21 = new ArrayList<Image>();
    	ArrayList<Image> floor22 = new ArrayList<Image>();

    	statueR1.add(Assets.statueR1); statue1L.add(Assets.statueL1); statue2R.add(Assets.statueR2); statuebigL.add(Assets.satanL); statuebigR.add(Assets.satanR); 
    	ceiling1.add(Assets.ceiling1); ceiling2.add(Assets.ceiling2); ceiling3.add(Assets.ceiling3); floor1.add(Assets.floor1); floor2.add(Assets.floor2); floor3.add(Assets.floor3); floor4.add(Assets.floor4);
    	floor5.add(Assets.floor5); floor6.add(Assets.floor6); floor7.add(Assets.floor7); floor8.add(Assets.floor8); floor9.add(Assets.floor9); floor10.add(Assets.floor10);
    	floor11.add(Assets.floor11); floor12.add(Assets.floor12); floor13.add(Assets.floor13); floor14.add(Assets.floor14); floor15.add(Assets.floor15);
    	floor16.add(Assets.floor16); floor17.add(Assets.floor17); floor18.add(Assets.floor18); floor19.add(Assets.floor19); floor20.add(Assets.floor20);
    	floor21.add(Assets.floor21); floor22.add(Assets.floor22);
    	lamp1.add(Assets.lamp1); lamp1.add(Assets.lamp2); lamp2.add(Assets.lampp1); lamp2.add(Assets.lampp2);
    	// Maps 0 to 3 and 5 to 7 get decorations; map 4 and any other index get none. paint draws
    	// each item 48 pixels up and left of the position given here.
    	switch(SampleGame.getCurrentMap()){
    	case 0:
    		animationitems.add(new AnimationItem(726,80,ceiling1,true,4)); 	animationitems.add(new AnimationItem(796,80,ceiling2, true, 4)); animationitems.add(new AnimationItem(1092,80,ceiling3,true,4));

    		animationitems.add(new AnimationItem(1842,370,floor1,true,4));	animationitems.add(new AnimationItem(1752,370,floor2,true,4)); animationitems.add(new AnimationItem(1712,370,floor3,true,4));
    		animationitems.add(new AnimationItem(1630,160,floor4,true,4));	animationitems.add(new AnimationItem(1970,494,floor5,true,4)); animationitems.add(new AnimationItem(1900,494,floor6,true,4));
    		animationitems.add(new AnimationItem(1920,484,floor7,true,4));	animationitems.add(new AnimationItem(1950,474,floor8,true,4)); animationitems.add(new AnimationItem(2150,464,floor9,true,4));
    		animationitems.add(new AnimationItem(2182,459,floor10,true,4));	animationitems.add(new AnimationItem(2214,464,floor11,true,4)); animationitems.add(new AnimationItem(2246,459,floor12,true,4));
    		animationitems.add(new AnimationItem(1558,282,floor13,true,4));	animationitems.add(new AnimationItem(1578,276,floor14,true,4)); animationitems.add(new AnimationItem(1598,271,floor15,true,4));
    		animationitems.add(new AnimationItem(1618,282,floor16,true,4));	animationitems.add(new AnimationItem(1638,282,floor17,true,4)); animationitems.add(new AnimationItem(3114,436,floor18,true,4));
    		animationitems.add(new AnimationItem(3214,464,floor19,true,4)); animationitems.add(new AnimationItem(490,474,floor20,true,4)); animationitems.add(new AnimationItem(520,479,floor21,true,4));
    		animationitems.add(new AnimationItem(550,484,floor22,true,4));

    		animationitems.add(new AnimationItem(336,116,statue1L,true,4));	animationitems.add(new AnimationItem(180,116,statue2R,true,4));
    		animationitems.add(new AnimationItem(500,393,lamp1,true,4));	animationitems.add(new AnimationItem(920,425,lamp2, true, 4));	
    		animationitems.add(new AnimationItem(1176,393,lamp2,true,4)); animationitems.add(new AnimationItem(1464,137,lamp2,true,4)); 	animationitems.add(new AnimationItem(1528,137,lamp2,true,4));
    		break;
    	case 1:
    		animationitems.add(new AnimationItem(120,586,statuebigR,true,4));	animationitems.add(new AnimationItem(1020,606,statueR1,true,4)); animationitems.add(new AnimationItem(1255,432,ceiling2,true,4));animationitems.add(new AnimationItem(1528,489,floor12,true,4));  animationitems.add(new AnimationItem(1682,336,ceiling1,true,4)); animationitems.add(new AnimationItem(2412,735,floor18,true,4)); animationitems.add(new AnimationItem(2965,335,ceiling1,true,4)); animationitems.add(new AnimationItem(2865,217,floor16,true,4)); animationitems.add(new AnimationItem(2985,215,floor13,true,4));
    		animationitems.add(new AnimationItem(3550,143,ceiling3,true,4));	animationitems.add(new AnimationItem(3677,143,ceiling3,true,4)); animationitems.add(new AnimationItem(3800,143,ceiling3,true,4));
    		break;
    	case 2:
    		animationitems.add(new AnimationItem(130,393,lamp1,true,4));animationitems.add(new AnimationItem(329,454,lamp2, true, 4));animationitems.add(new AnimationItem(419,454,lamp2,true,4));
    		animationitems.add(new AnimationItem(400,112,ceiling1,true,4));animationitems.add(new AnimationItem(470,112,ceiling2,true,4));
    		animationitems.add(new AnimationItem(1000,1200,ceiling3,true,4));animationitems.add(new AnimationItem(1400,1203,statue2R,true,4));
    		animationitems.add(new AnimationItem(230,1830,lamp2,true,4));	animationitems.add(new AnimationItem(250,1830,lamp2,true,4));
    		animationitems.add(new AnimationItem(340,2390,floor13,true,4));	animationitems.add(new AnimationItem(470,2377,floor15,true,4));	animationitems.add(new AnimationItem(828,2382,floor14,true,4));	animationitems.add(new AnimationItem(1070,2392,floor16,true,4));	animationitems.add(new AnimationItem(1318,2391,floor13,true,4));	animationitems.add(new AnimationItem(1590,2377,floor12,true,4));	animationitems.add(new AnimationItem(1687,2377,floor12,true,4));
    		animationitems.add(new AnimationItem(1970,2185,statuebigR,true,4));	animationitems.add(new AnimationItem(1802,2031,ceiling2,true,4));
    		break;
    	case 3:
    		animationitems.add(new AnimationItem(504,1039,ceiling3,true,4));animationitems.add(new AnimationItem(602,1039,ceiling3,true,4));animationitems.add(new AnimationItem(793,1039,ceiling3,true,4));animationitems.add(new AnimationItem(514,1139,statue2R,true,4));
    		animationitems.add(new AnimationItem(1635,1034,statuebigR,true,4));animationitems.add(new AnimationItem(2129,887,floor13,true,4));animationitems.add(new AnimationItem(2200,889,floor16,true,4));animationitems.add(new AnimationItem(1671,557,floor11,true,4));
    		animationitems.add(new AnimationItem(1640,230,lamp2,true,4));animationitems.add(new AnimationItem(1755,230,lamp2,true,4));animationitems.add(new AnimationItem(1465,174,ceiling1,true,4));animationitems.add(new AnimationItem(1545,174,ceiling2,true,4));
    		break;
    	case 5:
    		 animationitems.add(new AnimationItem(650,302,ceiling3,true,4));
    		 animationitems.add(new AnimationItem(472,435,statue1L,true,4));
    		 animationitems.add(new AnimationItem(689,519,lamp2,true,4));
    		 animationitems.add(new AnimationItem(886,519,lamp2,true,4));
    		 animationitems.add(new AnimationItem(1083,519,lamp2,true,4));
    		 animationitems.add(new AnimationItem(1280,519,lamp2,true,4));
    		 animationitems.add(new AnimationItem(1450,247,floor13,true,4));
    		 break;
    	case 6:
    		 animationitems.add(new AnimationItem(140,454,lamp2,true,4));
    		 animationitems.add(new AnimationItem(255,454,lamp2,true,4));
    		 animationitems.add(new AnimationItem(345,454,lamp2,true,4));
    		 animationitems.add(new AnimationItem(526,264,lamp1,true,4));
    		 animationitems.add(new AnimationItem(1492,112,ceiling1,true,4));
    		 animationitems.add(new AnimationItem(1562,112,ceiling2,true,4));
    		 animationitems.add(new AnimationItem(1532,467,statue1L,true,4));
    		 break;
    	case 7:
    		 
    		 animationitems.add(new AnimationItem(350,112,ceiling1,true,4));
    		 animationitems.add(new AnimationItem(420,112,ceiling2,true,4));
    	}
    }

    /**
     * The blocked flag is cleared before the tiles update. The loop walks the original list while
     * removing from a copy, so removals cannot disturb the iteration. A tile is dropped when it is
     * below y 2500, its elapsed time passes 100, or it is no longer visible.
     */
    private void updateTiles(){
    	wiz.setBlocked(false); Tile.updateListTile();
    	ArrayList<Tile> tilearraycopy = new ArrayList<Tile>(tilearray);
        for (Tile t: tilearray){
        	t.update();
        	if(t.getTileY() > 2500 || t.getElapsedTime() > 100 || t.visible == false) 
        		tilearraycopy.remove(t);
        }
        tilearray = tilearraycopy;
    }

    /**
     * Throttled like update. Drawing goes back to front: backgrounds, tutorial text, tiles, doors,
     * decorations, damage numbers, platforms, laser, turret bullets, spells, particles, fireballs,
     * boss particles, entities, and finally the UI for the current state, so each later layer
     * covers the earlier ones.
     */
    @Override
    public void paint(float deltaTime) {
    	timeSinceLastPaint += deltaTime;
    	if (timeSinceLastPaint >= refreshTime) {
        	timeSinceLastPaint = 0;
	        Graphics g = game.getGraphics();
	        g.drawImage(Assets.background, hg.getBgX(), hg.getBgY());
	        g.drawImage(Assets.background, hd.getBgX(), hd.getBgY());

	        g.drawImage(Assets.background, bd.getBgX(), bd.getBgY());
	        g.drawImage(Assets.background, bg.getBgX(), bg.getBgY());

	        // Tutorial texts get the tutorial colour only while their x is strictly between 0 and
	        // 800; off-screen texts are drawn white.
	        if(SampleGame.tutorial){
	        	tuto.incrementCounter();
	        	for(Tutorial.TutoText t: tuto.getTexts()){
	        		if(t.x > 0 && t.x < 800)
	        			tuto.getPaint().setColor(tuto.getColor());
	        		else
	        			tuto.getPaint().setColor(Color.WHITE);
	        		g.drawString(t.text, t.x, t.y, tuto.getPaint());
	        	}
	        }
	        paintTiles(g); //Draw tiles

	        //Draw the doors
	        for (Door d : doors) {
	        	g.drawImage(d.getDoorImage(), d.getX(), d.getY());
	        }
	        //Draw the env
	        for(AnimationItem a: animationitems)
	        {
	        	// Decorations are positioned by their centre, hence the 48 pixel offset.
	        	g.drawImage(a.getAnim().getImage(), a.getX()-48, a.getY()-48);
	        }
	        //Draw the damage show
	        for (DamageShow a: damageshows){
	        	// The shared paint is set to red for each damage number and left black afterwards;
	        	// its other users set their own colour before drawing.
	        	paint.setColor(Color.RED);
	        	g.drawString("- "+Integer.toString(a.getDamage()), a.getX(), a.getY(), paint);
	        	paint.setColor(Color.BLACK);
	        }
	        //Draw the moving plat
	        for(MovingPlat p : listPlat ){
	        	// Static pieces pick wood left, middle or right from static position 0, 1 or
	        	// anything else; moving ones share the platform animation.
	        	if(p.isStatic()){
	        		if(p.getStaticPos() == 0)
	        			g.drawImage(Assets.woodleft,p.getX(),p.getY());
	        		else if(p.getStaticPos() == 1)
	        			g.drawImage(Assets.woodmiddle,p.getX(),p.getY());
	        		else
	        			g.drawImage(Assets.woodright,p.getX(),p.getY());
	        	}else
	        		g.drawImage(MovingPlat.getAnim().getImage(),p.getX(),p.getY());
	        }
	        if(wiz.getLaser() != null){
	        	for(Lazor.PartOfLazor p: wiz.getLaser().getPartOfLazors())
	        		if(p.visible)
	        			g.drawImage(Assets.lazor, p.x , p.y);
	        }
	        for (int u = 0; u < listTouret.size(); u++) {
	    		ArrayList<Projectile> ennemyprojectiles = listTouret.get(u).getProjectiles();
	    		for(Projectile p : ennemyprojectiles)
	    			g.drawImage(Assets.bullet1, p.getX(), p.getY());
	        }

	        paintSpells(g); //Special method for spell
            //Record the positions of the projectiles
            posfireX = new ArrayList<Integer>();
            posfireY = new ArrayList<Integer>();
            for (Projectile p: wiz.getProjectiles())
            {
            	posfireX.add(p.getX());
            	posfireY.add(p.getY());
            }
            //Draw the particles
            for(int i = 0; i < p2.size(); i++) {
            	ParticleSystem p1 = p2.get(i);
            	// Fireball particles are only drawn once basic attack level 2 is bought.
            	// Math.random is called again in each test, so a particle gets the first image
            	// with chance 0.4, the second 0.6 x 0.7 = 0.42, and the third 0.18. Right-facing
            	// systems are offset by 92 pixels and left-facing ones by 72.
            	if(p1.type == ParticleSystem.TYPE_FIREBALL_RIGHT && BasicAttackSkill.isBought2()) {
		            for(Particle p: p1.getParticles()){
		            	if(Math.random() > 0.6)
		            		g.drawImage(Assets.fireballpart1, (int)p.getLocation().getX()+92, (int)p.getLocation().getY()+3);
		            	else if(Math.random() > 0.3)
		            		g.drawImage(Assets.fireballpart2, (int)p.getLocation().getX()+92, (int)p.getLocation().getY()+3);
		            	else
		            		g.drawImage(Assets.fireballpart3, (int)p.getLocation().getX()+92, (int)p.getLocation().getY()+3);
		            }
            	} else if(p1.type == ParticleSystem.TYPE_FIREBALL_LEFT && BasicAttackSkill.isBought2()) {
            		for(Particle p: p1.getParticles()){
		            	if(Math.random() > 0.6)
		            		g.drawImage(Assets.fireballpart1, (int)p.getLocation().getX()+72, (int)p.getLocation().getY()+3);
		            	else if(Math.random() > 0.3)
		            		g.drawImage(Assets.fireballpart2, (int)p.getLocation().getX()+72, (int)p.getLocation().getY()+3);
		            	else
		            		g.drawImage(Assets.fireballpart3, (int)p.getLocation().getX()+72, (int)p.getLocation().getY()+7);
		            }
            	} else if(p1.type == ParticleSystem.TYPE_BLOOD) {
            		for(Particle p: p1.getParticles()){
            			// Particle mass picks the image size: above 4 the largest, above 2 the
            			// middle one, otherwise the smallest.
            			if(p.getMass() > 4)
            				g.drawImage(Assets.bloodpart3, (int)p.getLocation().getX(), (int)p.getLocation().getY());
            			else if(p.getMass() > 2)
            				g.drawImage(Assets.bloodpart2, (int)p.getLocation().getX(), (int)p.getLocation().getY());
            			else
            				g.drawImage(Assets.bloodpart1, (int)p.getLocation().getX(), (int)p.getLocation().getY());
            		}
            	} else if(p1.type == ParticleSystem.TYPE_SMOKE && SprintSkill.getBought1()) {
            		// Smoke is only drawn when sprint level 1 is bought, matching the gyro events
            		// that spawn it.
            		for(Particle p: p1.getParticles()){
            			if(p.getMass() > 4)
            				g.drawImage(Assets.smokepart3, (int)p.getLocation().getX()+32, (int)p.getLocation().getY()+32);
            			else if(p.getMass() > 2)
            				g.drawImage(Assets.smokepart2, (int)p.getLocation().getX()+32, (int)p.getLocation().getY()+32);
            			else
            				g.drawImage(Assets.smokepart1, (int)p.getLocation().getX()+32, (int)p.getLocation().getY()+32);
            		}
            	}
            }

            //Draw the wizard's projectiles
            for (Projectile p : wiz.getProjectiles()) {
            	if(p.isRight())
            		g.drawImage(Assets.fireball,p.getX(), p.getY());
            	else
            		g.drawImage(Assets.fireball2,p.getX(), p.getY());
            }
            Boss.drawBossParticules(g);
            //Draw alls entites
            for(int i = 0; i < listEntity.size();i++)
            {
            	Entity e = listEntity.get(i);
            	// Each sprite is shifted so that its image centre lands on the entity's centre;
            	// the wizard, last in the list, is drawn over the rest.
            	g.drawImage(e.getCurrentSprite(),e.getCenterX()-e.getCenterImageX(),e.getCenterY()-e.getCenterImageY());
            }

	        // Ready draws no UI layer.
	        if (state == GameState.Running)
	            drawRunningUI();
	        else if (state == GameState.Paused)
	            drawPausedUI();
	        else if (state == GameState.GameOver)
	            drawGameOverUI();

    	}
    }

    /**
     * Off-screen tiles and types 0, 25 and 28 are not drawn, although they stay in tilearray and
     * keep updating.
     */
    private void paintTiles(Graphics g){
    	for(Tile t: tilearray)
    		if (t.type != 0 && t.isInScreen() && t.type != 25 && t.type  != 28)
    			g.drawImage(t.getTileImage(), t.getTileX(), t.getTileY());

    }

    /**
     * Only activated slots are drawn, in the same order animate updates them.
     */
    private void paintSpells(Graphics g){
    	if(left1 != null && left1.isActivate())
    		left1.drawYou(g);
    	if(left2 != null && left2.isActivate())
    		left2.drawYou(g);
    	if(right1 != null && right1.isActivate())
    		right1.drawYou(g);
    	if(right2 != null && right2.isActivate())
    		right2.drawYou(g);
    	if(fav1 != null && fav1.isActivate())
    		fav1.drawYou(g);
    	if(fav2 != null && fav2.isActivate())
    		fav2.drawYou(g);
    }

    /**
     * Shared class-level animations advance once per tick here. The door animation advances once
     * for each door the wizard is on, so standing on no door freezes it. Activated slots get a
     * fixed step of 10. It is called from both updateReady and updateRunning.
     */
    public void animate(){
    	//Update alls animation of the game if not null and all sprites
    	Touret.getAnim().update(Touret.getUpdateTime());
    	for(AnimationItem a: animationitems){
    		a.getAnim().update(AnimationItem.getUpdateTime());
    	}
    	Zombie.updateAnimation(Zombie.getUpdateTime());
    	Goomba.updateAnimation(Goomba.getUpdateTime());
    	Bat.updateAnimation(Bat.getUpdateTime());
    	Boss.updateAnimation(Boss.getUpdateTime());
    	for (Door d : doors) {
    		if (d.getOnDoor()) {
    	    	Door.updateAnimation(Door.getUpdateTime());
    		}
    	}
    	MovingPlat.updateAnimation(MovingPlat.getUpdateTime());
    	bloodanim.update(25);
    	wiz.updateAnimation(Wizard.getUpdateTimeMove(), Wizard.getUpdateTimeAttack(), Wizard.getUpdateTimeSpell());
    	if(left1 != null && left1.isActivate())
    		left1.update(10);
    	if(left2 != null && left2.isActivate())
    		left2.update(10);
    	if(right1 != null && right1.isActivate())
    		right1.update(10);
    	if(right2 != null && right2.isActivate())
    		right2.update(10);
    	if(fav1 != null && fav1.isActivate())
    		fav1.update(10);
    	if(fav2 != null && fav2.isActivate())
    		fav2.update(10);
    }
    
    //To destroy all assets of this game
    private void nullify() {
    	// After this the paints, backgrounds and slot references are null, so the screen must not
    	// be painted or updated again; both callers switch screens right away.
    	paint = paint2 = paint3 = paint4 = null;
        bg = bd = hg = hd = null;
        for(MovingPlat d : listPlat) {
        	d = null;
        }
    	left1 = left2 = right1 = right2 = fav1 = fav2 = null;
    	PlasmaSpell.nullify();
        for (Entity e : listEntity) {
            e = null;
        }

        listEntity = null;

        System.gc();
    }

    /**
     * HP bar width is percent x 5 + 1, e.g. 30 of 60 health gives 50 % and 251 pixels. The shield
     * bar is percent x 2 + 1 over a 196 pixel black base. Money and xp turn yellow during a bonus.
     * A running scenario is only shown when scripts are on or its number is 10, 11, 14, 15 or 21;
     * then the wizard is stopped. Otherwise it is skipped: 16 and 19 go straight to game over, and
     * any other is cleared.
     */
    private void drawRunningUI() {
        Graphics g = game.getGraphics();
        if(wiz.isHit())
        	g.drawImage(bloodanim.getImage(), 0, 0);
        g.drawImage(Assets.button, 0, 0, 0, 195, 35, 35);
        if(Assets.isGamePad){
	        g.drawImage(Assets.leftbutton, 0, 300);
	        g.drawImage(Assets.rightbutton, 100, 300);
	        g.drawImage(Assets.attackbutton, 600, 360);
	        g.drawImage(Assets.jumpbutton, 700, 360);
	        if(SampleGame.tutorial){
	        	int[] xy = tuto.getCoordShow();
	        	// Arrow blink: below 10 the first arrow image, from 10 to 20 the second, and at 20
	        	// count wraps to 0; a coordinate of -1 means no arrow for that pair.
	        	if(count < 10)
	        	{
	        		if(xy[0] != -1 && xy[1] != -1)
	        			g.drawImage(Assets.showarrow, xy[0], xy[1]);
	        		if(xy[2] != -1 && xy[3] != -1)
	        			g.drawImage(Assets.showarrow, xy[2], xy[3]);
	        		
	        		
	        	}
	        	else if(count <= 20)
	        	{
	        		if(xy[0] != -1 && xy[1] != -1)
	        			g.drawImage(Assets.showarrow2, xy[0], xy[1]);
	        		if(xy[2] != -1 && xy[3] != -1)
	        			g.drawImage(Assets.showarrow2, xy[2], xy[3]);
	        		if(count==20) count = 0;
	        	}

	        }
        }
        if(wiz.isMovingRight())
        	g.drawImage(Assets.showarrow2, 100, 332);
        if(wiz.isMovingLeft())
        	g.drawImage(Assets.showarrow2, 0, 332);
        if(attackpush)
        	g.drawImage(Assets.showarrow2, 600, 360);
        if(jumppush)
        	g.drawImage(Assets.showarrow2, 700, 360);
        int percentHP = (int)(((double)wiz.getHealth()/(double)wiz.getHealthMax())*100);
        g.drawImage(Assets.healthbar, 147 , 0);
        // A zero or negative percentage draws no red bar at all.
        if(percentHP > 0)
        	g.drawRect(150, 3, percentHP * 5 + 1, 16, Color.RED);
        int percentShield = (int)(((double)wiz.getShield()/(double)wiz.getShieldMax())*100);
        g.drawRect(150, 27, 196 , 16, Color.BLACK);
        g.drawRect(150, 27, percentShield * 2 + 1, 16, Color.BLUE);
        g.drawImage(Assets.shieldbar, 147, 24);
        g.drawImage(Assets.UI, 800-115, 0);
        if(Wizard.isBonusMoney())
    		paint3.setColor(Color.YELLOW);
        g.drawString(Wizard.getMoney() + " $", 800-75, 25, paint3);
        paint3.setColor(Color.WHITE);
        if(Wizard.isBonusXp())
    		paint3.setColor(Color.YELLOW);
        g.drawString(Wizard.getXp() + " xp", 800-75, 60, paint3);
        paint3.setColor(Color.WHITE);
        drawSpellIcons(g);
        drawReloadBars(g);
        if(GameScenario.getScenario() > 0){
        	if(Assets.isScripted || GameScenario.getScenario() == 10 || GameScenario.getScenario() == 11 || GameScenario.getScenario() == 14 || GameScenario.getScenario() == 15 || GameScenario.getScenario() == 21){
        		if(wiz.isMovingRight())
        			wiz.stopRight();
        		else
        			if(wiz.isMovingLeft())
        				wiz.stopLeft();
        		GameScenario.drawYou(g, paint4, GameScenario.getScenario());
        	}
        	else {
        		if(GameScenario.getScenario() == 16 ||GameScenario.getScenario() == 19){
        			firstDeath = false;
        			
        			SampleGame.death++;
        			state = GameState.GameOver;
        		}
        		GameScenario.setScenario(0);
        	}
        }
    }

    /**
     * An armed slot gets a gold square 5 pixels larger than its icon behind it, but only when its
     * ID is non-zero; the icon then shows the slot's remaining use count.
     */
    private void drawSpellIcons(Graphics g){
    	if(left1Touched && left1ID != 0)
    		g.drawRect(25, 75, 60, 60, Color.rgb(181, 119, 4));
    	if(left1 != null){
    		g.drawImage(left1.getIcon(), 30, 80);
    		g.drawString(left1.getUse()+"", 85, 130, paint3);
    	}
    	if(left2Touched && left2ID != 0)
    		g.drawRect(25, 145, 60, 60, Color.rgb(181, 119, 4));
    	if(left2 != null){
    		g.drawImage(left2.getIcon(), 30, 150);
    		g.drawString(left2.getUse()+"", 85, 200, paint3);
    	}
    	if(right1Touched && right1ID != 0)
    		g.drawRect(725, 75, 60, 60, Color.rgb(181, 119, 4));
        if(right1 != null)
        	{g.drawImage(right1.getIcon(), 730, 80);
        	g.drawString(right1.getUse()+"", 785, 130, paint3);}
        if(right2Touched && right2ID != 0)
    		g.drawRect(725, 145, 60, 60, Color.rgb(181, 119, 4));
        if(right2 != null){
        	g.drawImage(right2.getIcon(), 730, 150);
    		g.drawString(right2.getUse()+"", 785, 200, paint3);}
        if(fav1Touched && fav1ID != 0)
        	g.drawRect(620, 275, 60, 60, Color.rgb(181, 119, 4));
        if(fav1 != null){
        	g.drawImage(fav1.getIcon(), 625, 280);
        	g.drawString(fav1.getUse()+"", 680, 335, paint3);}
        if(fav2Touched && fav2ID != 0)
        	g.drawRect(720, 275, 60, 60, Color.rgb(181, 119, 4));
        if(fav2 != null){
        	g.drawImage(fav2.getIcon(), 725, 280);
        	g.drawString(fav2.getUse()+"", 780, 335, paint3);}
        }

    /**
     * Each bar is 5 pixels wide with its bottom fixed (130, 200 or 330). A ready slot shows a full
     * 50 pixel bar, the same as a timer of 100. A loading slot shows timer/2, e.g. a timer of 40
     * draws from y 110 down to 130.
     */
    private void drawReloadBars(Graphics g) {
    	if(left1 != null)
    		g.drawRect(25, 130-((left1.isReady()) ? 100 : left1.getTimerLoad())/2, 5, (left1.isReady()) ? 50 : left1.getTimerLoad()/2, Color.WHITE);
    	if(left2 != null)
    		g.drawRect(25, 200-((left2.isReady()) ? 100 : left2.getTimerLoad())/2, 5, (left2.isReady()) ? 50 : left2.getTimerLoad()/2, Color.WHITE);
    	if(right1 != null)
    		g.drawRect(725, 130-((right1.isReady()) ? 100 : right1.getTimerLoad())/2, 5, (right1.isReady()) ? 50 : right1.getTimerLoad()/2, Color.WHITE);
    	if(right2 != null)
    		g.drawRect(725, 200-((right2.isReady()) ? 100 : right2.getTimerLoad())/2, 5, (right2.isReady()) ? 50 : right2.getTimerLoad()/2, Color.WHITE);
        if(fav1 != null)
        	g.drawRect(620, 330-((fav1.isReady()) ? 100 : fav1.getTimerLoad())/2, 5, (fav1.isReady()) ? 50 : fav1.getTimerLoad()/2, Color.WHITE);
        if(fav2 != null)
        	g.drawRect(720, 330-((fav2.isReady()) ? 100 : fav2.getTimerLoad())/2, 5, (fav2.isReady()) ? 50 : fav2.getTimerLoad()/2, Color.WHITE);
	}

	/**
	 * The shade has alpha 155, so the frozen game stays visible behind the menu; paint is resized
	 * to 40 here for the tip text.
	 */
	private void drawPausedUI() {
        Graphics g = game.getGraphics();
        g.drawARGB(155, 0, 0, 0);

        g.drawString("Resume", 800/2, 165, paint2);
        g.drawString("Menu", 800/2, 360, paint2);
        if(Assets.isGamePad)
			g.drawImage(Assets.gamePad, 730, 30);
		else
			g.drawImage(Assets.noGamePad, 730, 30);
        if(Assets.isVibrating)
			g.drawImage(Assets.vibrating, 730, 180);
		else
			g.drawImage(Assets.noVibrating, 730, 180);

		g.drawImage(Assets.subutton, 0, 380);
		if(Assets.isMute)
			g.drawImage(Assets.mute, 730, 80);
		else
			g.drawImage(Assets.unmute, 730, 80);
		if(Assets.isScripted)
			g.drawImage(Assets.scenarioON, 730, 130);
		else
			g.drawImage(Assets.scenarioOFF, 730, 130);
		paint.setTextSize(40); paint.setColor(Color.WHITE);
		drawTip(g);
    }

	/**
	 * One entry per value of numTip, 0 to 9, picked when the pause button is released.
	 */
	private void drawTip(Graphics g){
		switch(numTip){
		case 0: g.drawString("Tip 1 : To cast a spell, hit the spell icon", 800/2, 420 , paint);
				g.drawString("Then touch somewhere on the screen.", 800/2, 450 , paint);
				break;
		case 1: g.drawString("Tip 2 : Some enemies can't be killed with magic spell.", 800/2, 420 , paint);
				break;
		case 2: g.drawString("Tip 3 : You can choose to hide the basic buttons.", 800/2, 420 , paint);
				g.drawString("In the pause menu, touch the controller icon.", 800/2, 450 , paint);
				break;
		case 3: g.drawString("Tip 4 : Finishing this game only makes it harder.", 800/2, 420 , paint);
				g.drawString("Look at the menu to know how many times you defeated the boss.", 800/2, 450 , paint);
				break;
		case 4: g.drawString("Tip 5 : Falling spikes are harmful for everyone.", 800/2, 420 , paint);
				g.drawString("They might even awake some statues!", 800/2, 450 , paint);
				break;
		case 5: g.drawString("Tip 6 : You will need experience to develop skills,", 800/2, 420 , paint);
				g.drawString("and money to buy powerfuls spells and useful items.", 800/2, 450 , paint);
				break;
		case 6: g.drawString("Tip 7 : Once you have bought a spell or an item,", 800/2, 420 , paint);
				g.drawString("you should absolutely remember to assign it!", 800/2, 450 , paint);
				break;
		case 7: g.drawString("Tip 8 : You can buy up to 5 items and 5 skills,", 800/2, 420 , paint);
				g.drawString("but only assign 6 of them. Choose carefully!", 800/2, 450 , paint);
				break;
		case 8: g.drawString("Tip 9 : All chests don't give the same amount of money.", 800/2, 420 , paint);
				g.drawString("Remember : Wood < Stone < Silver < Gold", 800/2, 450 , paint);
				break;
		case 9: g.drawString("Tip 10 : You can break wooden crates.", 800/2, 420 , paint);
				g.drawString("Is this really useful ?", 800/2, 450 , paint);
				break;
    	}
	}

    /**
     * Nothing is drawn until the death animation ends; then a black rectangle larger than the
     * 800x480 screen covers it. paint and paint2 are resized only for this text and set back to 30
     * and 100 afterwards.
     */
    private void drawGameOverUI() {
        Graphics g = game.getGraphics();
        if(Wizard.getDieRightAnimation().hasFinished()) {
            g.drawRect(0, 0, 1281, 801, Color.BLACK);
            Wizard.setInGame(false);
            paint.setColor(Color.WHITE);
            paint2.setTextSize(120);
            paint.setTextSize(60);
            g.drawString("You are dead !", 400, 180, paint2);
            g.drawString("Try again...", 400, 260, paint);
            paint.setTextSize(40);
            g.drawString("Touch to go to shop", 400, 410, paint);
            paint.setTextSize(30); paint2.setTextSize(100);
        }
    }

    /**
     * Public hook, not called within this class: every tile checks whether a shake makes it fall.
     */
    public void shakeEvent(){
    	for(int i = 0 ; i < tilearray.size();i++){
    		tilearray.get(i).checkFallOnShake();
    	}
    }

    /**
     * Public hook: only Bat entities react to the whistle.
     */
    public void whistleEvent(){
    	for(int i = 0;i<listEntity.size();i++){
    		if(listEntity.get(i) instanceof Bat){
    			Bat b = (Bat) listEntity.get(i);
    			b.checkDieOnWhistle();
    		}
    	}
    }

    public void gyroRightEvent(){
    	// The sprint speed follows the highest bought level, e.g. levels 1 and 2 give 4. Without
    	// level 1 the speed is left unchanged. Tilting against the current direction sets the
    	// speed to 0.
    	if(wiz.isMovingRight()) {
    		if(SprintSkill.getBought1() && !SprintSkill.getBought2() && !SprintSkill.getBought3())
    			wiz.setSpeed(2);
    		else if(SprintSkill.getBought1() && SprintSkill.getBought2() && !SprintSkill.getBought3())
    			wiz.setSpeed(4);
    		else if(SprintSkill.getBought1() && SprintSkill.getBought2() && SprintSkill.getBought3())
    			wiz.setSpeed(6);
    		// A smoke particle system (type 4) is spawned behind the wizard only while isGyro is
    		// false, that is once per tilt: a centred tilt clears it.
    		if(!isGyro) {
    			p2.add(new ParticleSystem(new MyVector((float)wiz.getCenterX() - wiz.getCenterImageX(), wiz.getCenterY()), ParticleSystem.TYPE_SMOKE));
    			isGyro = true;
    		}
    	}
    	else if(wiz.isMovingLeft())
    		wiz.setSpeed(0);
    }

    public void gyroLeftEvent(){
    	// Mirror of gyroRightEvent with negative speeds.
    	if(wiz.isMovingLeft()) {
    		if(SprintSkill.getBought1() && !SprintSkill.getBought2() && !SprintSkill.getBought3())
    			wiz.setSpeed(-2);
    		else if(SprintSkill.getBought1() && SprintSkill.getBought2() && !SprintSkill.getBought3())
    			wiz.setSpeed(-4);
    		else if(SprintSkill.getBought1() && SprintSkill.getBought2() && SprintSkill.getBought3())
    			wiz.setSpeed(-6);
    		if(!isGyro) {
    			p2.add(new ParticleSystem(new MyVector((float)wiz.getCenterX() - wiz.getCenterImageX(), wiz.getCenterY()), ParticleSystem.TYPE_SMOKE));
    			isGyro = true;
    		}
    	}
    	else if(wiz.isMovingRight())
    		wiz.setSpeed(0);
    }

    /**
     * A centred tilt stops the sprint and re-enables the smoke burst for the next tilt.
     */
    public void gyroCenterEvent(){
    	wiz.setSpeed(0);
    	isGyro = false;
    }

    /**
     * Paired with resumeTimerAssignable so slot reload timers do not run on while paused.
     */
    private void pauseTimerAssignable(){
    	if(fav1 != null)
    		fav1.pauseTimer();
    	if(fav2 != null)
    		fav2.pauseTimer();

    	if(left1 != null)
    		left1.pauseTimer();
    	if(left2 != null)
    		left2.pauseTimer();

    	if(right1 != null)
    		right1.pauseTimer();
    	if(right2 != null)
    		right2.pauseTimer();
    }

    private void resumeTimerAssignable(){
    	if(fav1 != null)
    		fav1.resumeTimer();
    	if(fav2 != null)
    		fav2.resumeTimer();

    	if(left1 != null)
    		left1.resumeTimer();
    	if(left2 != null)
    		left2.resumeTimer();

    	if(right1 != null)
    		right1.resumeTimer();
    	if(right2 != null)
    		right2.resumeTimer();
    }

    /**
     * Only Running can pause, so a second call, or one during game over, does nothing.
     */
    @Override
    public void pause() {
        if(state == GameState.Running) {
            state = GameState.Paused;
            pauseTimerAssignable();
	}

    }

    /**
     * Only Paused resumes; slot timers restart together with the state change.
     */
    @Override
    public void resume() {
        if(state == GameState.Paused) {
            state = GameState.Running;
            resumeTimerAssignable();
        }
    }

    @Override
    public void dispose() {
    }

    /**
     * The hardware back button never leaves the level directly; it opens the pause menu.
     */
    @Override
    public void backButton() {
        pause();
    }

    /**
     * The music is silenced before the switch and then set back to 0 or 0.85 according to the mute
     * setting.
     */
    private void goToMenu() {
    	SampleGame.currentMusic.setVolume(0);
    	SampleGame.currentMusic.play(); SampleGame.changeMusic(Assets.menutheme);
   		if(Assets.isMute)
   			SampleGame.currentMusic.setVolume(0);
   		else
   			SampleGame.currentMusic.setVolume(0.85f);
        game.setScreen(new SplashLoadingScreen(game, LoadingScreen.SCREEN_MENU));
    }

    /**
     * Same music handling as goToMenu, then loads the shop screen.
     */
    private void goToShop() {
    	SampleGame.currentMusic.setVolume(0);
    	SampleGame.currentMusic.play(); SampleGame.changeMusic(Assets.shoptheme);
   		if(Assets.isMute)
   			SampleGame.currentMusic.setVolume(0);
   		else
   			SampleGame.currentMusic.setVolume(0.85f);
        game.setScreen(new SplashLoadingScreen(game, LoadingScreen.SCREEN_SHOP));
    }

    /**
     * Slot ID accessors: setters only change the stored ID, which a GameScreen resolves into an
     * assignable in its constructor.
     */
    public static int getFav1ID(){
    	return fav1ID;
    }

    public static void setFav1ID(int newfav1){
    	fav1ID = newfav1;
    }

    public static int getFav2ID(){
    	return fav2ID;
    }

    public static void setFav2ID(int newfav2){
    	fav2ID = newfav2;
    }

    public static int getleft1ID(){
    	return left1ID;
    }

    public static void setleft1ID(int newleft1){
    	left1ID = newleft1;
    }

    public static int getleft2ID(){
    	return left2ID;
    }

    public static void setleft2ID(int newleft2){
    	left2ID = newleft2;
    }

    public static int getright1ID(){
    	return right1ID;
    }
    /**
     * Sets right2's ID.
     */
    public static void setright2ID(int newright2){
    	right2ID = newright2;
    }

    public static int getright2ID(){
    	return right2ID;
    }

    public static void setright1ID(int newright1){
    	right1ID = newright1;
    }

    /**
     * Order is left1, left2, right1, right2, fav1, fav2, e.g. "3,0,0,0,1,2".
     */
    public static String getAllFav(){
    	return left1ID+ "," + left2ID + "," + right1ID + "," + right2ID + "," + fav1ID + "," + fav2ID;
    }

    /**
     * The four getters return whichever backgrounds currently hold these names; the objects behind
     * them change every time checkBackgroundsPositions wraps.
     */
    public static Background getBg1(){
    	return bd;
    }

    public static Background getBg2(){
    	return bg;
    }
    public static Background getBg3(){
    	return hd;
    }
    public static Background getBg4(){
    	return hg;
    }

    /**
     * Returns the live list, so changes made by callers show up in the next update and paint.
     */
    public static ArrayList<AnimationItem> getAnimationItemList(){
    	return animationitems;
    }

    public static void setListAnimationItem(ArrayList<AnimationItem> animationItems){
    	animationitems = animationItems;
    }

    public static Wizard getwizard(){
    	return wiz;
    }

    public static ArrayList<Tile> getTileArray(){
    	return tilearray;
    }
    /**
     * Picks tiles near a line: with horizontal set, those whose Y lies strictly within 20 of y
     * (for y 100, tile Y 81 to 119); otherwise those whose X lies within 20 of x.
     */
    public ArrayList<Tile> getSubTileArray(int x, int y, boolean horizontal){
    	ArrayList<Tile> subarray = new ArrayList<Tile>();
    	for(int i = 0 ; i < tilearray.size();i++) {
    		Tile t = tilearray.get(i);
    		if(horizontal && t.getTileY() < y + 20 && t.getTileY() > y - 20)
    			subarray.add(t);
    		if(!horizontal && t.getTileX() < x + 20 && t.getTileX() > x - 20)
    			subarray.add(t);
    	}
    	return subarray;
    }
    public static ArrayList<Entity> getListEntity(){
        return listEntity;
    }

    public static ArrayList<Touret> getListTouret(){
        return listTouret;
    }

    /**
     * Replaces the shared list; the wizard should stay in it, since updates and drawing go through
     * this list.
     */
    public void setListEntity(ArrayList<Entity> lisEntity){
        listEntity = lisEntity;
    }
    /**
     * Enters game over directly and counts a death, leaving firstDeath as it is; updateGameOver
     * still waits for the death animation to report finished.
     */
    public void setOver() {
    	SampleGame.death++;
		state = GameState.GameOver;
    }
    
    /**
     * Screen modes used by update and paint to choose the tick and the UI layer.
     */
    enum GameState {
        Ready, Running, Paused, GameOver
    }
    
    /**
     * Returns the shared Boolean object, not a primitive.
     */
    public static Boolean isFirstDeath() {
    	return firstDeath;
    }
}
