/*
 * A door on the map that scrolls with the background and watches for the wizard's box to overlap
 * its inner hitbox. When that happens it shows a shared opening animation and, once the animation
 * ends, saves the wizard and switches the map to nextRoomId. anim and updateTime are static, so
 * every door shares one Animation, and initAnim must run before update or getDoorImage.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

public class Door{
	private static Animation anim;
	private int x, y, width, height;
	private boolean onDoor;
	private static int updateTime;
	private Rect hitbox;
	private int nextRoomId = 1;
	private Background bg;
	private Image doorImage;
	private Game game;

	public Door(Game game, int x, int y){
		this.game = game;
		this.setX(x);
		this.setY(y);
		width = 55;
		height = 85;
		bg = GameScreen.getBg1();
		updateTime = 25;
		// The hitbox is the middle half of the 55x85 door. At x=100, y=200 it spans 113 to 141
		// across and 221 to 263 down.
		this.setHitbox(new Rect(width / 4 + x, height / 4 + y, width * 3 / 4 + x, height * 3 / 4 + y));

		doorImage = Assets.door;
	}

	public static void initAnim(){
		anim = new Animation();
		anim.addFrame(Assets.dooropen1, 100);
		anim.addFrame(Assets.dooropen2, 100);
		anim.addFrame(Assets.dooropen3, 100);
		anim.setRepeated(false);
	}

	public Animation getAnim(){
		return anim;
	}

	public static void updateAnimation(int elapsedTime){
		anim.update(elapsedTime);
	}

	public void setAnim(Animation anim){
		Door.anim = anim;
	}

	public void update(){
		// Background speed is scaled by 5, the same factor that Lazor and MovingPlat use, so the
		// door moves with the map.
		x += bg.getSpeedX() * 5;
		y += bg.getSpeedY() * 5;
		hitbox.set(x + width / 4, y + height / 4, x + width * 3 / 4, y + height * 3 / 4);
		checkCollision();

		// The room change waits for the animation to finish. Nothing in this class clears onDoor
		// before then, even if the wizard steps away.
		if (onDoor && anim.hasFinished()){
			anim.restart();

			if (game instanceof SampleGame){
			

				if (SampleGame.tutorial && SampleGame.firstTuto == true){
					GameScreen.setFav2ID(0);
					SampleGame.firstTuto = false;
				}

				// Health is read before the map change and written back after it, so the wizard
				// keeps the same health in the next room.
				int health = GameScreen.getwizard().getHealth();
	
				Saver.saveWizard();
				((SampleGame) game).changeMap(nextRoomId);
				onDoor = false;
	
				Wizard.setHealthTo(health);
			}
		}
	}

	private void checkCollision(){
		if (Rect.intersects(GameScreen.getwizard().getBigBox(), hitbox)){
			onDoor = true;
		}
	}

	public static int getUpdateTime(){
		return updateTime;
	}

	public int getX(){
		return x;
	}

	public void setX(int x){
		this.x = x;
	}

	public int getY(){
		return y;
	}

	public void setY(int y){
		this.y = y;
	}

	public boolean getOnDoor(){
		return onDoor;
	}

	public Rect getHitbox(){
		return hitbox;
	}

	public void setHitbox(Rect hitbox){
		this.hitbox = hitbox;
	}

	/**
	 * Shows the closed door until it is touched, then the shared animation's current frame.
	 */
	public Image getDoorImage(){
		return (!onDoor) ? doorImage : anim.getImage();
	}

	public void setDoorImage(Image doorImage){
		this.doorImage = doorImage;
	}

	public int getNextRoomId(){
		return nextRoomId;
	}

	public void setNextRoomId(int nextRoomId){
		this.nextRoomId = nextRoomId;
	}

}
