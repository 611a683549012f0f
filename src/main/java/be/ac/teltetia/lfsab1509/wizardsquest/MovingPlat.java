/*
 * A 96x18 platform that moves between two points at 5 px per update, scrolls with the background,
 * and carries the wizard while he stands on it. Each update shifts both end points and the
 * platform by the background speed, then checks contact with the wizard and nearby tiles. Touching
 * a solid tile reverses each moving axis. anim, updateTime and WonaPlat are static and shared by
 * all platforms, and every platform writes the static Wizard flags onPlat and onPlat2.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

public class MovingPlat{

	private Rect r;
	private int x, y, staticpos;
	private int x1, y1, x2, y2;
	private boolean visible;
	private static Animation anim;
	private static int updateTime;
	private Wizard wizard = GameScreen.getwizard();
	/**
	 * Set whenever the wizard's lower box is off the platform, so on the next contact he is
	 * snapped once to 40 px above the platform's top.
	 */
	private boolean firsttouch;
	private GameScreen gameScreen;
	private ArrayList<Tile> listTile;
	private int speedX, speedY;
	/**
	 * Counts updates up to 10. A reversal needs 10 and resets the count to 0, so reversals come at
	 * least 10 updates (50 px) apart and the platform doesn't flip back while still touching the
	 * same tile.
	 */
	private int bugcounter;
	/**
	 * Shared by every platform and only ever set in this class. While it is true, a platform the
	 * wizard has left does not clear onPlat2 or speedplat.
	 */
	public static boolean WonaPlat = false;

	public MovingPlat(int startX, int startY, int endX, int endY, GameScreen gameScreen){
		this.x = startX;
		this.y = startY;
		this.x1 = startX;
		this.y1 = startY;
		this.x2 = endX;
		this.y2 = endY;
		this.gameScreen = gameScreen;
		visible = true;
		speedX = 0;
		speedY = 0;


		// Only an axis whose end points differ moves, and its speed always starts at +5, toward
		// larger coordinates.
		if (startX != endX){
			speedX = 5;
		}

		if (startY != endY){
			speedY = 5;
		}

		bugcounter = 0;
		updateTime = 50;
		r = new Rect(0, 0, 0, 0);
	}

	public static void initAnim(){
		anim = new Animation();
		anim.addFrame(Assets.plat, 100);
	}

	public static Animation getAnim(){
		return anim;
	}

	public static void updateAnimation(int elapsedTime){
		anim.update(elapsedTime);
	}

	public static void setAnim(Animation anim){
		MovingPlat.anim = anim;
	}

	public void update(){

		if (bugcounter < 10){
			bugcounter++;
		}

		x1 += GameScreen.getBg1().getSpeedX() * 5;
		x2 += GameScreen.getBg1().getSpeedX() * 5;
		y1 += GameScreen.getBg1().getSpeedY() * 5;
		y2 += GameScreen.getBg1().getSpeedY() * 5;
		x += speedX;
		y += speedY;
		x += GameScreen.getBg1().getSpeedX() * 5;
		y += GameScreen.getBg1().getSpeedY() * 5;
		// The hitbox is a fixed 96x18 rectangle with its top-left corner at x, y.
		r.set(x, y, x + 96, y + 18);
		checkCollision();
	}

	public void checkVerticalCollision(Rect rtop, Rect rbot, Entity ent){

		if (rbot != null && Rect.intersects(rbot, r)){

			if (firsttouch){
				wizard.setCenterY(y - 40);
				firsttouch = false;
			}

			ent.setJumped(false);
			wizard.setSpeedY(speedY);
			Wizard.setonPlat(true);

			// Horizontal and still platforms pass speedX to the wizard. A purely vertical platform
			// passes only speedY.
			if (speedX != 0 || (speedX == 0 && speedY == 0)){
				wizard.speedplat = speedX;
				Wizard.setonPlat2(true);
				WonaPlat = true;
			}
		}
		else{
			firsttouch = true;
		}
	}

	private void checkCollision(){

		if (Rect.intersects(r, wizard.getBigBox())){
			if (visible){
				checkVerticalCollision(wizard.getUp(), wizard.getDown(), wizard);
			}

		}

		else{
			Wizard.setonPlat(false);

			if ((speedX != 0) || (speedX == 0 && speedY == 0)){

				if (!WonaPlat){
					Wizard.setonPlat2(false);
					wizard.speedplat = 0;
				}
			}
		}

		// The tile list is fetched once: along x if the platform moves horizontally, otherwise
		// along y. A static platform never gets a list, so it never checks tiles.
		if (listTile == null){
			if (x1 != x2){
				listTile = gameScreen.getSubTileArray(this.getX(), this.getY(), true);
			}
		}

		if (listTile == null){
			if (y1 != y2){
				listTile = gameScreen.getSubTileArray(this.getX(), this.getY(), false);
			}
		}

		if (listTile != null){
			for (int i = 0; i < listTile.size(); i++){
				Tile t = listTile.get(i);

				if (Rect.intersects(r, t.getRect())){

					// A tile whose rect is exactly equal to the platform's is skipped.
					if (!r.equals(t.getRect())){

						// solid tile types reverse the platform's direction
						if (t.type == 17 || t.type == 1 || t.type == 2 || t.type == 3 || t.type == 4 || t.type == 5
								|| t.type == 6 || t.type == 7 || t.type == 8 || t.type == 9 || t.type == 16){

							if (bugcounter == 10){
								bugcounter = 0;

								if (x1 != x2){

									if (speedX < 0){
										speedX = 5;
									}
									else{
										speedX = -5;
									}

								}

								if (y1 != y2){

									if (speedY < 0){
										speedY = 5;
									}
									else{
										speedY = -5;
									}

								}

							}

						}

					}

				}

			}

		}

	}

	public Rect getRect(){
		return r;
	}

	public int getX(){
		return x;
	}

	public int getY(){
		return y;
	}

	public boolean isFirstTouch(){
		return firsttouch;
	}

	public void setFirstTouch(boolean firsttouch){
		this.firsttouch = firsttouch;
	}

	public boolean isVisible(){
		return visible;
	}

	public void setX(int x){
		this.x = x;
	}

	public void setY(int y){
		this.y = y;
	}

	public void setVisible(boolean visible){
		this.visible = visible;
	}

	public static int getUpdateTime(){
		return updateTime;
	}

	public void setStaticPos(int staticpos){
		this.staticpos = staticpos;
	}

	public void setspeedX(int speedX){
		this.speedX = speedX;
	}

	public void setspeedY(int speedY){
		this.speedY = speedY;
	}

	/**
	 * True when both end points are the same. Both points shift together each update, so the
	 * result stays as it was at construction.
	 */
	public boolean isStatic(){
		return x1 == x2 && y1 == y2;
	}

	public int getspeedX(){
		return speedX;
	}

	public int getspeedY(){
		return speedY;
	}

	public int getStaticPos(){
		return staticpos;
	}
}
