/*
 * A horizontal beam fired from the wizard toward one screen edge, made of 30 px segments. Each
 * update it moves 30 px plus the background scroll. Segments past the screen are dropped, and
 * segments overlapping the wizard's image are hidden. The remaining span forms a 10 px tall hitbox
 * that takes 2 health per update from every overlapping enemy. Once no segments are left, the beam
 * turns invisible.
 */
package be.ac.teltetia.lfsab1509.wizardsquest;

import android.graphics.Rect;

import be.ac.teltetia.lfsab1509.wizardsquest.entity.Boss;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Enemy;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Entity;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.screens.GameScreen;

import java.util.ArrayList;

public class Lazor{

	private int x, y;
	private boolean isRight = true;
	private Wizard wizard = GameScreen.getwizard();
	private boolean visible;
	private int speedX;
	private Rect r;
	private ArrayList<PartOfLazor> parts;

	public Lazor(int x, int y, boolean isRight){
		int dist;

		// dist is the signed distance from the wizard's edge to the screen edge. If the wizard's
		// right side is at 500, dist is 300, the head x starts 300 left of the given x, and
		// 300/30+1 = 11 segments are made.
		if (isRight){
			dist = 800 - getRightWizard();

		}else{
			dist = -getLeftWizard();

		}

		this.x = x - dist;
		this.y = y;
		this.isRight = isRight;
		speedX = isRight ? 30 : -30;
		r = new Rect();
		parts = new ArrayList<PartOfLazor>();
		int nbrParts = Math.abs(dist) / 30 + 1;

		if (isRight){
			for (int i = 0; i < nbrParts; i++){
				parts.add(new PartOfLazor(i * 30 + x, y));
			}
		}else{
			for (int i = 0; i < nbrParts; i++){
				parts.add(new PartOfLazor(x - i * 30, y));
			}
		}
		this.visible = true;
	}

	public void update(){
		x += speedX + GameScreen.getBg1().getSpeedX() * 5;
		y += GameScreen.getBg1().getSpeedY() * 5;

		// After a removal, i-- keeps the loop on the element that moved into the slot. Positions
		// come from the index, so each later segment shifts 30 px toward the head.
		for (int i = 0; i < parts.size(); i++){
			PartOfLazor p = parts.get(i);

			if (isRight){
				if (p.x > 800 || p.y > 800 || p.y < 0){
					parts.remove(i--);
					continue;
				}

				p.x = x + i * 30;
				// Segments are hidden until they pass the wizard's right edge, so the beam seems
				// to come out of the wizard.
				p.visible = p.x > getRightWizard();
			}else{

				if (p.x < -30 || p.y > 800 || p.y < 0){
					parts.remove(i--);
					continue;
				}

				p.x = x - i * 30;
				p.visible = p.x + 30 < getLeftWizard();
			}

			p.y = y;
		}

		if (parts.size() > 0){
			this.setHitbox();
		}else{
			r.set(0, 0, 0, 0);
			visible = false;
		}

		if (visible){
			checkCollision();
		}

	}

	private void checkCollision(){
		ArrayList<Entity> listEntities = GameScreen.getListEntity();

		for (int i = 0; i < listEntities.size(); i++){
			Entity e = listEntities.get(i);

			if (e instanceof Enemy){
				if (Rect.intersects(r, e.getBigBox())){
					((Enemy) e).setHealth(((Enemy) e).getHealth() - 2);

					// A boss is flagged as hit only when not invincible, but it loses health
					// either way.
					if (e instanceof Boss){
						if (!Boss.isInvinsible()){
							((Enemy) e).isHit = true;
						}
					}else{
						((Enemy) e).isHit = true;
					}
				}
			}
		}
	}

	/**
	 * While the first segment is still behind the wizard's centre, the box starts at the wizard's
	 * edge, so the hidden segments can't hit anything.
	 */
	private void setHitbox(){
		int left, right;

		if (isRight){

			if (parts.get(0).x < wizard.getCenterX()){
				left = getRightWizard();
			}else{
				left = parts.get(0).x;
			}

			right = parts.get(parts.size() - 1).x + 30;

			r.set(left, y, right, y + 10);
		}
		else{

			left = parts.get(parts.size() - 1).x;

			if (parts.get(0).x > wizard.getCenterX()){
				right = getLeftWizard();
			}else{
				right = parts.get(0).x;
			}

			r.set(left, y, right, y + 10);
		}
	}

	public Rect getHitBox(){
		return r;
	}

	private int getRightWizard(){
		return wizard.getCenterX() + wizard.getCenterImageX();
	}

	private int getLeftWizard(){
		return wizard.getCenterX() - wizard.getCenterImageX();
	}

	public int getX(){
		return x;
	}

	public int getY(){
		return y;
	}

	public boolean isVisible(){
		return visible;
	}

	public void setVisible(boolean visible){
		this.visible = visible;
	}

	public boolean isRight(){
		return isRight;
	}

	public ArrayList<PartOfLazor> getPartOfLazors(){
		return parts;
	}

	public class PartOfLazor{

		public int x, y;
		public boolean visible = false;

		public PartOfLazor(int x, int y){
			this.x = x;
			this.y = y;
		}
	}
}
