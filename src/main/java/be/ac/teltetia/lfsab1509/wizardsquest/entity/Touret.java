/*
 * A stationary turret that drifts only with the background scroll and fires projectiles at a rate
 * that rises with GameScreen.gamefinished. Its shots are kept in its own list, exposed through
 * getProjectiles, and collision is checked only while its box overlaps the wizard's.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.entity;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.Projectile;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

public class Touret extends Enemy {
	private ArrayList<Projectile> projectiles = new ArrayList<Projectile>();
	private int counter;
	private int firecounter;
	
	// anim
    private static Animation anim;
    private static int updateTime;
	
	public Touret(int centerX, int centerY){
		
		bigBox = new Rect(0, 0, 0, 0);
		wizard = GameScreen.getwizard();
		bg1 = GameScreen.getBg1();
		money = 50;
		xp = 142;
		// 30 health at gamefinished 0, 40 at 1 and 60 at 3.
		health = healthMax = (int) (30*((GameScreen.gamefinished+3)/3.0));
		
		// Position
		this.centerX = centerX;
		this.centerY = centerY; 
		
		// Dimension
		centerImageX = 32;
		centerImageY = 32;
		centerRectX = 16;
		centerRectY = 16;
		
		counter = 0;
 		updateTime = 50;
		
	}

	private void shoot(){
		// Fires once firecounter exceeds 70 divided by the difficulty factor: more than 70 updates
		// at gamefinished 0 and more than 35 at 3. The projectile starts 43 pixels left of and 25
		// above the center.
		if (firecounter > 70/((GameScreen.gamefinished+3)/3.0)){
			projectiles.add(new Projectile(centerX-43, centerY-25, 1, false));
			firecounter=0;
		}
	}
	
	@Override
	public void update() {
		if (blink == 10) {
			blink = 0;
			isHit = false;
		}
		counter++;
		firecounter++;
		shoot();
		// Position uses the scroll speed stored on the previous update, so the turret follows the
		// background one update late; it has no gravity.
		centerX += speedX;
		centerY += speedY;
		speedX = bg1.getSpeedX()*5;
		speedY = bg1.getSpeedY()*5;

		
		// Hitbox fixed
		bigBox.set(centerX - centerRectX, centerY - centerRectY, centerX
				+ centerRectX, centerY + centerRectY);

		if(Rect.intersects(bigBox, wizard.getBigBox())){
			checkCollision();
		}
	
		
	}
	
	
	public static void initAnim() {
       
        anim = new Animation();
        anim.addFrame(Assets.eyeTowerLeft, 400);
        anim.addFrame(Assets.eyeTowerMid, 400);
        anim.addFrame(Assets.eyeTowerRight, 400);
        anim.addFrame(Assets.eyeTowerMid, 400);
    }
	
	
	public static void updateAnimation(long elapsedTime){
        anim.update(elapsedTime);
    }
	
	@Override
	public Image getCurrentSprite(){
		// Blinks the same way as the walking enemies: while isHit, only a call made with counter
		// at 4 shows the sprite, and every other call counts up blink for update to clear at 10.
		if (counter == 4 || !isHit) {
			counter = 0;
			return anim.getImage();
		}else{
			blink++;
			return Assets.nothing;
		}
	}
	
	public ArrayList<Projectile> getProjectiles() {
		return projectiles;
	}
	
	public int getSize() {
		return projectiles.size();
	}

	public static int getUpdateTime() {
		return updateTime;
	}

	public static void setUpdateTime(int updateTime) {
		Touret.updateTime = updateTime;
	}

	public static Animation getAnim() {
		return anim;
	}

	public static void setAnim(Animation anim) {
		Touret.anim = anim;
	}

	@Override
	public void follow() {
	}

}
