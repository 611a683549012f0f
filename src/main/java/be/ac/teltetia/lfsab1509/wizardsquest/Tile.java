/*
 * Holds one world cell: its pixel position, type code and image, and what that type does each
 * frame. update() first lets a falling box settle, then scrolls the tile by five times the
 * background speed and runs the behaviour chosen by type. Solid bricks and boxes stop projectiles
 * and push entities out through checkAllCollision and the setGood* methods. Chests pay money or
 * start a scenario, doors start a scenario and then become inert type 0, and spikes and the saw
 * hurt the wizard and kill enemies. All tiles share one static list from GameScreen, which falling
 * tiles scan to find support.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Bat;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Boss;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Enemy;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Touret;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScenario;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

/**
 * Class representing every object which composes world
 */
public class Tile
{
	/**
	 * Side of a tile in pixels; the constructor scales grid indices by it, so grid cell (3, 2)
	 * starts at pixel (96, 64).
	 */
	public static final int TILE_SIZE = 32;

	/**
	 * True while the tile does damage; only a falling tile that lands clears it, and isSpikeDown
	 * returns its negation.
	 */
	private boolean hurt = true;
    /**
     * Counts update calls made after the tile has landed harmless; read through getElapsedTime.
     */
    private int elapsedTime = 0;
	/**
	 * Pixel position of the top-left corner, moved each frame by the background scroll, so it is
	 * relative to the view rather than fixed in the level.
	 */
	private int tileX;
	private int tileY;
	/**
	 * Type code that drives every branch of update; unknown codes are replaced by 0, and doors set
	 * themselves to 0 after firing, which makes update skip them.
	 */
	public int type;
	/**
	 * Set false when a box is broken by a projectile, the laser or an attack; this class only
	 * writes it.
	 */
	public boolean visible;
	private int speedX;
	private int speedY;
    /**
     * For type 16 it is recomputed by each checkFallingBox call; for other types it starts false,
     * checkFallOnShake sets it and landing on a solid tile clears it.
     */
    private boolean falling;
	/**
	 * Collision rectangle, reused rather than reallocated; update and checkFallingBox overwrite
	 * it, and other tiles read it directly as t.r.
	 */
	private Rect r;
	public Image tileImage;
    /**
     * Frames for the break animation queued when a box is destroyed.
     */
    private ArrayList<Image> imagesbox;
	/**
	 * Static, so every tile shares one list; each constructor and updateListTile overwrite it with
	 * GameScreen's current tile array.
	 */
	private static ArrayList<Tile> listTile;
    /**
     * Frames for the coin animation queued when a chest is opened.
     */
    private ArrayList<Image> imagescoins;
	private Wizard wizard;
	private Background bg;
    /**
     * Re-fetched from GameScreen before each loop over entities, so entities added since the last
     * frame are included.
     */
    private ArrayList<Entity> listEntity;

    /**
     * x and y are grid indices, not pixels. GameScreen must already provide the wizard, background
     * and tile array, since they are read and cached here.
     */
    public Tile(int x, int y, int typeInt, GameScreen gameScreen)
	{
		tileX = x * TILE_SIZE;
		tileY = y * TILE_SIZE;
		type = typeInt;
		visible = true;

        imagescoins = new ArrayList<Image>();
        imagescoins.add(Assets.coin1);
        imagescoins.add(Assets.coin2);
        imagescoins.add(Assets.coin3);
        imagescoins.add(Assets.coin4);
        imagescoins.add(Assets.coin5);
        imagescoins.add(Assets.coin6);
        imagescoins.add(Assets.coin7);
        imagescoins.add(Assets.coin8);

        imagesbox = new ArrayList<Image>();
        imagesbox.add(Assets.boxbreak1);
        imagesbox.add(Assets.boxbreak2);
        imagesbox.add(Assets.boxbreak3);

        // Cached once; the chest, spike and attack checks use this wizard, while the projectile
        // loop re-reads GameScreen.getwizard().
        wizard = GameScreen.getwizard();
		bg = GameScreen.getBg1();
		r = new Rect();
		listTile = GameScreen.getTileArray();

		// Brick-like types draw one of two variants with Math.random() > 0.5, so each variant
		// appears about half the time and neighbouring bricks can differ.
		switch (type)
		{
            case 1: // brick
                if(Math.random()>0.5)
                    tileImage = Assets.brickleft;
                else
                    tileImage = Assets.brickleft2;
                break;
            case 2: // brick
                if(Math.random()>0.5)
                    tileImage = Assets.brickbottom;
                else
                    tileImage = Assets.brickbottom2;
                break;
            case 3: // brick
                if(Math.random()>0.5)
                    tileImage = Assets.bricktop;
                else
                    tileImage = Assets.bricktop2;
                break;
            case 4: // brick
                if(Math.random()>0.5)
                    tileImage = Assets.brickbottomright;
                else
                    tileImage = Assets.brickbottomright;
                break;
			case 5: // brick bottom left
                if(Math.random()>0.5)
                    tileImage = Assets.brickbottomleft;
                else
                    tileImage = Assets.brickbottomleft2;
				break;
            case 6:
                if(Math.random()>0.5)
                    tileImage = Assets.brickright;
                else
                    tileImage = Assets.brickright2;
                break;
            case 7:
                if(Math.random()>0.5)
                    tileImage = Assets.bricktopright;
                else
                    tileImage = Assets.bricktopright2;
                break;
			case 8: // all around brick
                if(Math.random()>0.5)
                    tileImage = Assets.brick;
                else
                    tileImage = Assets.brick2;
				break;
            case 9:
                if(Math.random()>0.5)
                    tileImage = Assets.bricktopleft;
                else
                    tileImage = Assets.bricktopleft2;
                break;
			case 10: // spike up
                tileImage = Assets.spikeup;
				break;
			case 11: // spike down
                tileImage = Assets.spikedown;
				break;
			case 12: // spike right
                tileImage = Assets.spikeright;
				break;
			case 13: // spike left
                tileImage = Assets.spikeleft;
				break;
            case 14: // Tile box
                tileImage = Assets.chest11;
                break;
            case 15: // Tile spike
                tileImage = Assets.saw;
                break;
            case 16: // Tile dynamic box
                // The first draw gives box1 with probability 0.4; otherwise a second, independent
                // draw splits the remaining 0.6 evenly, so box2 and box3 each appear with
                // probability 0.3.
                if(Math.random()>0.6)
                    tileImage = Assets.box1;
                else if(Math.random()>0.5)
                    tileImage = Assets.box2;
                else
                    tileImage = Assets.box3;
                // A box starts falling, so its first checkFallingBox drops it unless a solid tile
                // is already under it.
                falling = true;
                break;
            case 17: // Tile stone base
                if(Math.random()>0.5)
                    tileImage = Assets.brickbaserock;
                else
                    tileImage = Assets.brickbaserock;
                break;
            case 18: // Tile box
                tileImage = Assets.chest21;
                break;
            case 19: // Tile box
                tileImage = Assets.chest31;
                break;
            case 20: // Tile box
                tileImage = Assets.chest41;
                break;
            case 21: // scenario script by collection of a box
                tileImage = Assets.chest31;
                break;
            case 22: // scenario script by collection of a box
                tileImage = Assets.chest31;
                break;
            case 23: // conditionnal scenario script by collection of a box
                tileImage = Assets.chest31;
                break;
            case 24:
                if(Math.random()>0.5)
                    tileImage = Assets.brick;
                else
                    tileImage = Assets.brick2;
                break;
            // The door gets no image here, so tileImage stays null for this type.
            case 25: // Door who load a new level
                break;
            case 26: // Box which posses the key of a door
                tileImage = Assets.chest31;
                break;
            case 28: // Door who just disappear
                break;
			// Type 0 is inert: update never sets its rectangle and runs none of its collision
			// checks.
			default:
				type = 0;
		}
	}

	/*
	 * Update tile method
     * Check by type the action of a tiles
	 */
	public void update()
	{
		// Must stay on top
		if (type == 16)
			checkFallingBox();

		// Change by movement of background
		this.speedX = bg.getSpeedX() * 5;
		// Scrolling follows the background at five times its speed; for example a background speed
		// of -2 moves the tile 10 px left this frame.
		this.speedY = bg.getSpeedY() * 5;
		tileX += speedX;
		tileY += speedY;

        // Spike who have physics
		if (type != 16 && type != 24)
		{
			// Animation of falling
			if (falling)
			{
				// Gravity
				tileY += 10;

				// Shaken down-spikes fall 10 px per frame. The rectangle tested here still holds
				// the previous frame's position, because r is only recomputed further down.
				for (int i = 0; i < listTile.size(); i++)
				{
					Tile t = listTile.get(i);
					// Checking collision
					if (r.intersects(r, t.r) && !r.equals(t.r))
					{
						// Only bricks 1 to 9, stone base 17 and boxes 16 stop a fall. Landing sets
						// tileY 16 px above the support's top, so half the tile overlaps it, and
						// clears hurt for good.
						if (t.type == 17 || t.type == 1 || t.type == 2 || t.type == 3 || t.type == 4 || t.type == 5 || t.type == 6 || t.type == 7 || t.type == 8 || t.type == 9 || t.type == 16)
						{
							tileY = t.tileY - 16;
							falling = false;
                            hurt = false;
						}
					}
				}

				listEntity = GameScreen.getListEntity();
				for(int i=0;i<listEntity.size();i++) {
					Entity e = listEntity.get(i);
					// Checking collision
					if (r.intersects(r, e.getBigBox())) {
                        // While still harmful, a falling tile that touches a Boss marks it hit and
                        // turns off its invincibility; other entities are not affected here.
                        if (hurt && e instanceof Boss) {
                            ((Enemy) e).isHit = true;
                            Boss.setInvinsible(false);
                        }
                    }
				}
			}
		}

		// Starts counting only after landing, because isSpikeDown is true only once hurt is false.
		if(isSpikeDown())
			elapsedTime++;

		// Computing rectangle
		if (type != 0 && type != 24)
			r.set(tileX, tileY, tileX + TILE_SIZE, tileY + TILE_SIZE);


		// Types 0 and 24 skip everything below, so a type 24 tile draws a brick but blocks
		// nothing.
		if (type != 0 && type != 24)
		{
            // Only tiles whose x lies from -64 to 832 are processed, a band a little wider than
            // the 0 to 800 view; y is not tested.
            if (isInVerticalScreen())
			{
                // Solid tiles (bricks and boxes)
                if(type != 10 && type != 11 && type != 12 && type != 13 && type != 14 && type != 15 && type != 18 && type != 19 && type != 20 && type != 21 && type != 22 && type != 23 && type != 25 && type != 26 && type != 28)
                {
                    // Reaching this branch means a solid type: bricks 1 to 9, stone base 17 or box
                    // 16.
                    ArrayList<Touret> listTouret = GameScreen.getListTouret();

                    // Check collision projectile and tiles to delete it
                    ArrayList<Projectile> fireball = GameScreen.getwizard().getProjectiles();
                    // Only visible wizard projectiles within 400 px horizontally of the wizard's
                    // centre are tested, which limits work to shots near the player.
                    for (int j = 0; j < fireball.size(); j++)
                    {
                        Projectile p = fireball.get(j);
                        if (p.getRect() != null)
                        {
                            if (p.isVisible() && p.getX() <  wizard.getCenterX()+400
                                    && p.getX() >  wizard.getCenterX()-400)
                            {
                                if (r.intersects(r, p.getRect()))
                                {
                                    // The projectile is hidden rather than removed, and it stays
                                    // in the wizard's projectile list.
                                    p.setVisible(false);

                                    // Delete also particules of fireball
                                    ArrayList<ParticleSystem>p2 = GameScreen.p2;
                                    for (int k = 0; k < p2.size(); k++) {
                                        ParticleSystem p1 = p2.get(k);
                                        // Removes particle systems whose x plus 80 lies strictly
                                        // within 30 px of the projectile. For example, with the
                                        // projectile at x 200, a system at 130 (210 after the
                                        // offset) is removed. k-- keeps the index on the element
                                        // shifted into the freed slot.
                                        if ((p1.getLocation().x + 80) < (p.getX() + 30) && (p1.getLocation().x + 80) > (p.getX() - 30))
                                            p2.remove(k--);
                                    }

                                    // A projectile that hits a box breaks it; the animation is
                                    // placed 42 px right of and below the tile's corner.
                                    if (type == 16)
                                    {
                                        visible = false;
                                        AnimationItem b = new AnimationItem(tileX + 42, tileY + 42, imagesbox, false, 2);
                                        GameScreen.getAnimationItemList().add(b);
                                    }
                                }
                            }
                        }
                    }

                    // Check collision between player laser and box
                    if (type == 16)
                    {
                        // getLaser() may return null when no laser is active, so it is checked
                        // before its hitbox is read.
                        if(wizard.getLaser()!=null && r.intersects(r, wizard.getLaser().getHitBox()))
                        {
                            visible=false;
                            AnimationItem b = new AnimationItem(tileX + 42, tileY + 42, imagesbox, false, 2);
                            GameScreen.getAnimationItemList().add(b);
                        }
                    }

                    // Check collision with monster projectile and tiles to delete it
                    for(int t=0;t<listTouret.size();t++) {
                        // Turret projectiles follow the same 400 px band around the wizard and are
                        // only hidden; the tile itself is unchanged.
                        ArrayList<Projectile> ennemyprojectiles = listTouret.get(t).getProjectiles();
                        for (int j = 0; j < ennemyprojectiles.size(); j++)
                        {
                            Projectile p = ennemyprojectiles.get(j);
                            if (p.getRect() != null)
                            {
                                if (p.isVisible() == true && p.getX() <  wizard.getCenterX()+400
                                        && p.getX() >  wizard.getCenterX()-400)
                                {
                                    if (r.intersects(r, p.getRect()))
                                    {
                                        p.setVisible(false);
                                    }
                                }
                            }
                        }
                    }

                    // Check collision between entity and tiles
                    listEntity = GameScreen.getListEntity();
                    for(int i=0;i<listEntity.size();i++) {
                        Entity entity1 = listEntity.get(i);

                        // Ghost entities pass through solid tiles. For the others, the cheap
                        // big-box test filters first and checkAllCollision decides which side to
                        // push out.
                        if(!entity1.isGhost()) {
                            // Check collision (bounding rectangle)
                            if (r.intersects(r, entity1.getBigBox())) {
                                // Check specific collision (all points on rectangle)
                                checkAllCollision(entity1);
                            }
                        }
                    }
                }
                else if(type == 14)
                {
                    // The opened image doubles as an opened flag, so each chest pays once. Types
                    // 14, 18, 19 and 20 pay 100, 500, 1000 and 200 respectively.
                    if(Rect.intersects(this.r, wizard.getBigBox()))
                    {
                        if(tileImage != Assets.chest12) {

                            if(Assets.isMute==false)
                            Assets.coinSound.play(0.2f);

                            tileImage = Assets.chest12;
                            Wizard.setMoney(Wizard.getMoney() + 100);
                            AnimationItem b = new AnimationItem(tileX + 52, tileY + 42, imagescoins, true,3);
                            GameScreen.getAnimationItemList().add(b);
                        }
                    }
                }
                else if(type == 18)
                {
                    if(Rect.intersects(this.r, wizard.getBigBox()))
                    {
                        if(tileImage != Assets.chest22) {
                            if(Assets.isMute==false)
                            Assets.coinSound.play(0.2f);
                            tileImage = Assets.chest22;
                            Wizard.setMoney(Wizard.getMoney() + 500);
                            AnimationItem b = new AnimationItem(tileX + 52, tileY + 42, imagescoins, true,3);
                            GameScreen.getAnimationItemList().add(b);
                        }
                    }
                }
                else if(type == 19)
                {
                    if(Rect.intersects(this.r, wizard.getBigBox()))
                    {
                        if(tileImage != Assets.chest32) {
                            if(Assets.isMute==false)
                            Assets.coinSound.play(0.2f);
                            tileImage = Assets.chest32;
                            Wizard.setMoney(Wizard.getMoney() + 1000);
                            AnimationItem b = new AnimationItem(tileX + 52, tileY + 42, imagescoins, true,3);
                            GameScreen.getAnimationItemList().add(b);
                        }
                    }
                }
                else if(type == 20)
                {
                    if(Rect.intersects(this.r, wizard.getBigBox()))
                    {
                        if(tileImage != Assets.chest42) {
                            if(Assets.isMute==false)
                            Assets.coinSound.play(0.2f);
                            tileImage = Assets.chest42;
                            Wizard.setMoney(Wizard.getMoney() + 200);
                            AnimationItem b = new AnimationItem(tileX + 52, tileY + 42, imagescoins, true,3);
                            GameScreen.getAnimationItemList().add(b);
                        }
                    }
                }
                else if(type == 21) // Particular script
                {
                    // Scenario chests start with chest31 and switch to chest32 when touched, so
                    // the scenario is set only on the first contact.
                    if(Rect.intersects(this.r, wizard.getBigBox()))
                    {
                        if(tileImage != Assets.chest32) {
                            tileImage = Assets.chest32;
                            GameScenario.setScenario(14);
                        }
                    }
                }
                else if(type == 22) // Particular script
                {
                    if(Rect.intersects(this.r, wizard.getBigBox()))
                    {
                        if(tileImage != Assets.chest32) {
                            tileImage = Assets.chest32;
                            GameScenario.setScenario(15);
                            // Opening this chest also sets the static parchment flag, which a type
                            // 23 chest reads later.
                            Wizard.parchment = true;
                        }
                    }
                }
                else if(type == 23) // Particular script
                {
                    if(Rect.intersects(this.r, wizard.getBigBox()))
                    {
                        // The scenario chosen depends on whether a type 22 chest was opened
                        // earlier; both outcomes grant the key.
                        if(tileImage != Assets.chest32) {
                            tileImage = Assets.chest32;
                            // Verify if has parchment or not to talk differently
                            if(Wizard.parchment)
                                GameScenario.setScenario(11);
                            else
                                GameScenario.setScenario(10);
                            Wizard.key = true;
                        }
                    }
                }
                // Lead to new map, depend of current map
                else if(type == 25)
                {
                    // The scenario depends on the current map: map 0 starts 5, map 3 starts 12,
                    // and other maps start none. The type then becomes 0, so the door fires once
                    // and goes inert.
                    if(Rect.intersects(this.r, wizard.getBigBox()))
                    {
                        if(SampleGame.getCurrentMap() == 0)
                            GameScenario.setScenario(5);
                        else if (SampleGame.getCurrentMap() == 3)
                            GameScenario.setScenario(12);

                        type = 0;
                    }
                }
                else if(type == 28) // End game
                {
                    // Only map 0 starts scenario 22; on any map the tile becomes type 0 after the
                    // first contact.
                    if(Rect.intersects(this.r, wizard.getBigBox()))
                    {
                        if(SampleGame.getCurrentMap() == 0)
                            GameScenario.setScenario(22);

                        type = 0;
                    }
                }
                else if(type == 26) // Box who lead to the key
                {
                    if(Rect.intersects(this.r, wizard.getBigBox()))
                    {
                        if(tileImage != Assets.chest32) {
                            tileImage = Assets.chest32;
                            GameScenario.setScenario(21);
                        }
                    }
                }
                else // Spikes and saw
				{
                    // Computing rectangle
                    r.set(tileX + 6, tileY + 6, tileX + TILE_SIZE-6, tileY + TILE_SIZE-6);
					// Hurt character when he runs into it
					if (r.intersects(r, wizard.getBigBox()))
					{
						// The harmful rectangle is inset by 6 px on each side, so a tile at (100,
						// 50) hurts only within (106, 56) to (126, 76). Health drops by 5 on every
						// frame of overlap while hurt is true.
						if(hurt)
                            wizard.setHealth(wizard.getHealth()-5);
					}

                    // Hurt monster when he runs into it
                    listEntity = GameScreen.getListEntity();
                    for(int i=0;i<listEntity.size();i++) {
                        Entity e = listEntity.get(i);
                        // Check collision to kill enemy in spike
                        if (r.intersects(r, e.getBigBox()))
                        {
                            // Enemies touching a harmful spike die, except bats and bosses, which
                            // pass unharmed.
                            if(hurt && e instanceof Enemy && !(e instanceof Bat) && !(e instanceof Boss))
                            {
                                ((Enemy) e).die();
                            }
                        }
                    }

				}

                // Check collision between wizard and rectangle to know if he destroy it or not
                if (type == 16 && r.intersects(r, wizard.getHitboxAttack()))
                {
                    // Breaking needs an active attack whose end is not yet flagged; setting the
                    // end flag makes this test fail for later boxes until something clears it.
                    if (!wizard.isAttackEnd())
                    {
                        if(wizard.isAttacking())
                        {
                            if(Assets.isMute==false)
                            Assets.crateSound.play(0.2f);
                            wizard.setAttackEnd(true);

                            visible=false;
                            AnimationItem b = new AnimationItem(tileX + 42, tileY + 42, imagesbox, false, 2);
                            GameScreen.getAnimationItemList().add(b);
                        }
                    }
                }
			}
		}
	}

    /**
     * Method which verify if a tile is on screen
     * @return true if it is, false otherwise
     */
	public boolean isInScreen()
	{

        // True when the tile overlaps, edges included, the area from 0 to 800 across and 0 to 480
        // down; for example a tile at x -32 still counts because -32 + 32 >= 0.
        return this.tileX + TILE_SIZE >= 0 && this.tileX <= 800 && this.tileY + TILE_SIZE >= 0
				&& this.tileY <= 480;
	}

    /**
     * Method which verify if a tile is within the horizontal bounds of the screen
     * @return true if it is, false otherwise
     */
    public boolean isInVerticalScreen()
    {
        // Tests x only: true for tileX from -64 to 832 inclusive, one tile of margin beyond the 0
        // to 800 range on the right and two on the left.
        return this.tileX + TILE_SIZE*2 >= 0 && this.tileX -TILE_SIZE <= 800;
    }

    /**
     * Method which verify if a tile contain 2 coordinates (x,y)
     * @return true if it is true, false otherwise
     */
	public boolean contain(int x, int y)
	{
        // Bounds are inclusive on both sides, so a point on a shared edge belongs to both
        // neighbouring tiles.
        return this.tileX <= x && x <= this.tileX + TILE_SIZE && this.tileY <= y
				&& y <= this.tileY + TILE_SIZE;
	}

	/*
	 * Method who simulate the fall of the box
	 */
	private void checkFallingBox()
	{
        // small y to avoid to check collision which is on another tile
		r.set(tileX + 5,tileY + 5, tileX + TILE_SIZE - 5, tileY + 5 + TILE_SIZE);
		
		// The probe rectangle is inset 5 px horizontally and shifted 5 px down, spanning tileY + 5
		// to tileY + 37, so it overlaps a tile directly below by 5 px. !r.equals(t.r) skips the
		// box's own rectangle.
		for(int i = 0; i < listTile.size(); i++)
		{
			Tile t = listTile.get(i);
			// Each time, check all collision 
			if(r.intersects(r, t.r) && !r.equals(t.r))
			{
                if(t.type == 17 || t.type == 1 || t.type == 2 || t.type == 3 || t.type == 4 || t.type == 5 || t.type == 6 || t.type == 7 || t.type == 8 || t.type == 9 || t.type == 16)
				{
                    // A supported box snaps flush on top of its support, for example onto y 96 for
                    // a support at 128. falling is then reset to true, so the next call tests
                    // again and the box drops 5 px per frame once its support is gone.
                    tileY = t.tileY - TILE_SIZE;
                    falling = false;
                }
			}
		}

        // Gravity
        if (falling == true)
            tileY += 5;
        else
             falling = true;
	}
	
	/**
	 * Static method which verify which tiles are on screen
	 * @return a tiles list of item which are on screen
	 */
	public static ArrayList<Tile> getTilesInScreen(ArrayList<Tile> list)
	{
		// Returns a new list with the on-screen tiles in their original order; the input list is
		// not changed.
		ArrayList<Tile> newListTile = new ArrayList<Tile>();
		for (int j = 0; j < list.size(); j++) {
			if (list.get(j).isInScreen())
                newListTile.add(list.get(j));
        }
		return newListTile;
	}
	
	public int getElapsedTime()
	{
		return elapsedTime;
	}

	public int getTileX()
	{
		return tileX;
	}

	public void setTileX(int tileX)
	{
		this.tileX = tileX;
	}

	public int getTileY()
	{
		return tileY;
	}

	/**
	 * Returns the live rectangle, which later updates overwrite in place.
	 */
	public Rect getRect()
	{
		return r;
	}

	/**
	 * Returns a fresh two-element array holding x then y in pixels.
	 */
	public Integer[] getPos()
	{
		Integer[] tab = new Integer[2];
        tab[0] = tileX;
        tab[1] = tileY;
		return tab;
	}

	public void setTileY(int tileY)
	{
		this.tileY = tileY;
	}

	public boolean isSpikeDown()
	{
		// True only after a falling tile has landed, since that is the one place where hurt is
		// cleared.
		return !hurt;
	}

	/*
	 * Method used to get the image of a tile
	 */
	public Image getTileImage()
	{
		return tileImage;
	}
    public void setTileImage(Image tileImage)
    {
        this.tileImage = tileImage;
    }
	
	/**
	 * Static method that updates tile list
	 */
	public static void updateListTile()
	{
		// Re-reads the shared list so every tile sees GameScreen's current array, for example
		// after that array has been replaced.
		listTile = GameScreen.getTileArray();
	}

	/*
	 * Method used for tile earthquake
	 */
	public void checkFallOnShake()
	{
		// Only down-spikes strictly inside the view area, from -32 to 800 across and -32 to 480
		// down, start falling; update then drops them 10 px per frame.
		if(type == 11)
		{
            if(this.tileX > -TILE_SIZE && this.tileX < 800 && this.tileY > -TILE_SIZE &&
                    this.tileY < 480)
       				falling = true;
		}
    }

   /**
    * Method which do a check of all point (Relative) of an entity with the rectangle of the tile
    *
    * @param ent the entity to check against the tile
    *
    */
   public void checkAllCollision(Entity ent)
   {
       // Each flag records whether one of the entity's four edge probes overlaps the tile; a null
       // probe counts as no contact.
       boolean collisionUp = false;
       boolean collisionDown = false;
       boolean collisionLeft = false;
       boolean collisionRight = false;
       // Get rectangle to know which point is Relative to tile
       Rect rUp = ent.getUp();
       Rect rDown = ent.getDown();
       Rect rLeft = ent.getLeft();
       Rect rRight = ent.getRight();

       // Check if there are points of collision
       if (rUp != null)
           collisionUp = r.intersects(rUp, r);
       if (rDown != null)
           collisionDown = r.intersects(rDown, r);
       if (rLeft != null)
           collisionLeft = r.intersects(rLeft, r);
       if (rRight != null)
           collisionRight = r.intersects(rRight, r);

       // Collision with all 4 points
       if (collisionUp && collisionLeft && collisionDown && collisionRight) {
           // All possibilities are possible
           if (r.contains(ent.getCenterX(), rDown.top, ent.getCenterX(), rDown.bottom)
                   && r.contains(rLeft.left, ent.getCenterY(), rLeft.right, ent.getCenterY())
                   && r.contains(rRight.left, ent.getCenterY(), rRight.right, ent.getCenterY())
                   && r.contains(ent.getCenterX(), rUp.top, ent.getCenterX(), rUp.bottom)) {
               if (ent.getSpeedX() >= 0)
                   setGoodRight(ent);
               else
                   setGoodLeft(ent);
           } else if (r.contains(ent.getCenterX(), rUp.top, ent.getCenterX(), rUp.bottom)
                   && r.contains(rRight.left, ent.getCenterY(), rRight.right, ent.getCenterY())
                   && r.contains(ent.getCenterX(), rDown.top, ent.getCenterX(), rDown.bottom)) {
               setGoodRight(ent);
           } else if (r.contains(rRight.left, ent.getCenterY(), rRight.right, ent.getCenterY())
                   && r.contains(ent.getCenterX(), rDown.top, ent.getCenterX(), rDown.bottom)
                   && r.contains(rLeft.left, ent.getCenterY(), rLeft.right, ent.getCenterY())) {
               setGoodDown(ent);
           } else if (r.contains(ent.getCenterX(), rDown.top, ent.getCenterX(), rDown.bottom)
                   && r.contains(rLeft.left, ent.getCenterY(), rLeft.right, ent.getCenterY())
                   && r.contains(ent.getCenterX(), rUp.top, ent.getCenterX(), rUp.bottom)) {
               setGoodDown(ent);
           } else if (r.contains(rLeft.left, ent.getCenterY(), rLeft.right, ent.getCenterY())
                   && r.contains(ent.getCenterX(), rUp.top, ent.getCenterX(), rUp.bottom)
                   && r.contains(rRight.left, ent.getCenterY(), rRight.right, ent.getCenterY())) {
               setGoodUp(ent);
           } else if (r.contains(rLeft.left, ent.getCenterY(), rLeft.right, ent.getCenterY())) {
               setGoodLeft(ent);
           }else if (r.contains(ent.getCenterX(), rUp.top, ent.getCenterX(), rUp.bottom)) {
               setGoodUp(ent);
           }else if (r.contains(rRight.left, ent.getCenterY(), rRight.right, ent.getCenterY())) {
               setGoodRight(ent);
           }else
                setGoodDown(ent);
           // Collision with 3 points
       } else if (collisionUp && collisionLeft && collisionDown) { // Non right
           // With three probes touching, the side whose probe is free decides. Here, with right
           // free, setGoodLeft places the entity to the right of the tile.
           setGoodLeft(ent);
       } else if (collisionLeft && collisionDown && collisionRight) { // Non up
           // When the up probe is free, the probe lying fully inside the tile decides, checked in
           // order, and the default lands the entity on top.
           if (r.contains(ent.getCenterX(), rDown.top, ent.getCenterX(), rDown.bottom)
                   && r.contains(rLeft.left, ent.getCenterY(), rLeft.right, ent.getCenterY())
                   && r.contains(rRight.left, ent.getCenterY(), rRight.right, ent.getCenterY())) {
               setGoodDown(ent);
           }else if (r.contains(rLeft.left, ent.getCenterY(), rLeft.right, ent.getCenterY())
                   && r.contains(ent.getCenterX(), rDown.top, ent.getCenterX(), rDown.bottom)) {
               setGoodLeft(ent);
           }else if (r.contains(rRight.left, ent.getCenterY(), rRight.right, ent.getCenterY())
                   && r.contains(ent.getCenterX(), rDown.top, ent.getCenterX(), rDown.bottom)) {
               setGoodRight(ent);
           } else if (r.contains(ent.getCenterX(), rDown.top, ent.getCenterX(), rDown.bottom)) {
               setGoodDown(ent);
           }else if (r.contains(rLeft.left, ent.getCenterY(), rLeft.right, ent.getCenterY())) {
               setGoodLeft(ent);
           }else if (r.contains(rRight.left, ent.getCenterY(), rRight.right, ent.getCenterY())) {
               setGoodRight(ent);
           }else
               setGoodDown(ent);
       } else if (collisionDown && collisionRight && collisionUp) { // Non left
           setGoodRight(ent);
       } else if (collisionRight && collisionUp && collisionLeft) { // Non down
           setGoodUp(ent);
           // Collision with 2 points around
       } else if (collisionUp && collisionLeft) {
           // With up and left touching, the entity is pushed below the tile if its centre x is at
           // or left of the tile's right edge and the left probe is not fully inside; otherwise it
           // is pushed right. For example, a tile at x 96 with the entity centred at 120 resolves
           // upward.
           if (tileX + TILE_SIZE >= ent.getCenterX() && !r.contains(rLeft.left, ent.getCenterY(), rLeft.right, ent.getCenterY()))
               setGoodUp(ent); // Up
           else
               setGoodLeft(ent); // Left
       } else if (collisionLeft && collisionDown) {
           if (tileX + TILE_SIZE >= ent.getCenterX() && !r.contains(rLeft.left, ent.getCenterY(), rLeft.right, ent.getCenterY()))
               setGoodDown(ent); // Down
           else
               setGoodLeft(ent); // Left
       } else if (collisionDown && collisionRight) {
           // Mirror of the left-side cases: when the centre x is at or right of the tile's left
           // edge and the right probe is not fully inside, the vertical side wins.
           if (ent.getCenterX() >= tileX && !r.contains(rRight.left, ent.getCenterY(), rRight.right, ent.getCenterY()))
               setGoodDown(ent); // Down
           else
               setGoodRight(ent); // Right
       } else if (collisionRight && collisionUp) {
           if (ent.getCenterX() >= tileX && !r.contains(rRight.left, ent.getCenterY(), rRight.right, ent.getCenterY()))
               setGoodUp(ent); // Up
           else
               setGoodRight(ent); // Right
           // Collision with 1 point around
       } else if (collisionLeft) {
           // A single touching probe maps directly to its side.
           setGoodLeft(ent);
       } else if (collisionRight) {
           setGoodRight(ent);
       } else if (collisionUp) {
           setGoodUp(ent);
       } else if (collisionDown) {
           setGoodDown(ent);
       }
   }

   /*
     * Method to put entity on the right position he enter in collision with the tile right
     */
   public void setGoodLeft(Entity ent)
   {
       // Places the entity against the tile's right side. For example, with tileX 96, centre-image
       // offset 20 and collision offset 5, centerX becomes 96 + 32 + 20 - 5 = 143.
       ent.setCenterX(this.tileX+TILE_SIZE+ent.getCenterImageX()-ent.getCenterCollision());
       // It is a wizard
       if(ent instanceof Wizard) {
           // A wizard's speed is zeroed only once per stop, using its stopped flag; other entities
           // are zeroed every time. All entities are marked blocked.
           if (!((Wizard) ent).stopped) {
               ent.setSpeedX(0);
               ((Wizard) ent).stopped=true;
           }
       }
       else
        ent.setSpeedX(0);

       ent.setBlocked(true);
   }

    /*
     * Method to put entity on the right position he enter in collision with the tile left
     */
    public void setGoodRight(Entity ent)
    {
        // Places the entity against the tile's left side. For example, with tileX 96, centre-image
        // offset 20 and collision offset 5, centerX becomes 96 - 20 + 5 = 81.
        ent.setCenterX(this.tileX-ent.getCenterImageX()+ent.getCenterCollision());

        // It is a wizard
        if(ent instanceof Wizard) {
            if (!((Wizard) ent).stopped) {
                ent.setSpeedX(0);
                ((Wizard) ent).stopped=true;
            }
        }
        else
            ent.setSpeedX(0);

       ent.setBlocked(true);
   }

   /*
     * Method to put entity on the right position he enter in collision with the tile bottom
     */
   public void setGoodUp(Entity ent)
    {
       ent.setSpeedY(0);
       // Places the entity under the tile; for example, tileY 64 with a centre-image offset of 30
       // gives centerY 126.
       ent.setCenterY(this.tileY+TILE_SIZE+ent.getCenterImageY());
    }

    /*
    * Method to put entity on the right position he enter in collision with the tile top
    */
   public void setGoodDown(Entity ent)
    {
       // Landing on top clears the jumped flag and vertical speed, then sets centerY so the image
       // bottom meets the tile top, for example 64 - 30 = 34.
       ent.setJumped(false);

       ent.setSpeedY(0);

       ent.setCenterY(this.tileY-ent.getCenterImageY());
   }
}
