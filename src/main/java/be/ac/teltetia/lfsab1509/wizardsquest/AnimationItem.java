package be.ac.teltetia.lfsab1509.wizardsquest;

import be.ac.teltetia.lfsab1509.framework.Image;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.CreditScreen;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

public class AnimationItem {
	private int x;
	private int y;
	private int startY;
	private boolean visible;
	private boolean repeat;
	private Animation anim;
	private Background bg1;
	/**
	 * The value is static, so it is shared by every item, and each constructor resets it to 25.
	 */
	private static int updateTime;
	//type of animation
	public int type;

	/**
	 * Default constructor for the class (object creation)
	 * @param x x position for the animation item
	 * @param y y position for the animation item
	 * @param img frame(s) for the animation item
	 * @param rep will it expire (finish -> hasFinished())
	 * @param type the type of animation
	 */
	public AnimationItem(int x, int y, ArrayList<Image> img, boolean rep, int type) {
		setX(x);
		setY(y);
		this.type = type;
		startY=y;

		// Types 1 and 5 do not follow the background scroll. bg1 stays null for them, so every
		// later use of bg1 is behind the same type test.
		if (type != 1 && type !=5) {
			bg1 = GameScreen.getBg1();
		}

		updateTime = 25;
		visible = true;
		repeat = rep;

		anim = new Animation();

		for (int i=0; i<img.size(); i++) {
			// Type 5 frames last 80 each, all other types 100.
			if (type == 5) {
				anim.addFrame(img.get(i), 80);
			}
			else {
				anim.addFrame(img.get(i), 100);
			}
		}
		
		if (rep==false) {
			anim.setRepeated(false);
		}
	}

	public void update() {
		// Type 5 stays visible even after a non-repeating animation finishes.
		if (anim.hasFinished() && !(repeat) && type !=5) {
			visible = false;
		}
		if(type==3 || type==1) {
			// Types 3 and 1 rise by 2 on every update.
			y-=2;
			if (type != 1 && type !=5) {
				// The same background scroll that the other types get below.
				y+=bg1.getSpeedY()*5;
			}
			// With startY 400, type 3 hides once y drops below 345. Type 1 keeps rising until y is
			// below 145.
			if (y<startY-55 && type != 1) {
				visible = false;
			}
			if (y<startY-255) {
				if (type==1) {
					// The particle system is spawned 145 left of and 60 above the item's final
					// position.
					CreditScreen.p2.add(new ParticleSystem(new MyVector(getX()-145, getY()-60), ParticleSystem.TYPE_FIREWORK));
				}
				visible = false;
			}
		}
		else if(type != 1 && type !=5) {
			y += bg1.getSpeedY()*5;
		}
		
		if (type != 1 && type !=5) {
			x += bg1.getSpeedX()*5;
		}
	}

	public Animation getAnim() {
		return anim;
	}

	public void setAnim(Animation anim) {
		this.anim = anim;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public static int getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(int updateTime) {
		AnimationItem.updateTime = updateTime;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
