/*
 * Shows one shop entry with its three level images, its price and the wizard's money and xp, and
 * turns touches into purchases behind a yes/no dialog. A first touch on a level button stores the
 * level and, if the wizard can afford it and that level is not yet owned, sets confirmation so
 * paint draws the dialog. A touch on yes sets repondu and calls the same level method again, which
 * then deducts the cost, marks the level bought, informs IAShop and clears repondu. A touch on no
 * only hides the dialog.
 */
package be.ac.teltetia.lfsab1509.wizardsquest.screens;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import be.ac.teltetia.lfsab1509.framework.Game;
import be.ac.teltetia.lfsab1509.framework.Graphics;
import be.ac.teltetia.lfsab1509.framework.Input.TouchEvent;
import be.ac.teltetia.lfsab1509.framework.Screen;
import be.ac.teltetia.lfsab1509.wizardsquest.Animation;
import be.ac.teltetia.lfsab1509.wizardsquest.Assets;
import be.ac.teltetia.lfsab1509.wizardsquest.SampleGame;
import be.ac.teltetia.lfsab1509.wizardsquest.Shopable;
import be.ac.teltetia.lfsab1509.wizardsquest.entity.Wizard;
import be.ac.teltetia.lfsab1509.wizardsquest.items.Item;
import be.ac.teltetia.lfsab1509.wizardsquest.skills.Skill;
import be.ac.teltetia.lfsab1509.wizardsquest.spells.Spell;

import java.util.List;

/**
 * This screen is used to show the Spell, Skill or Item which just have been
 * touched by the user.
 * Are aslo managed here the purchases made by the user.
 */
public class ItemViewScreen extends Screen {
	private Shopable shopable;
	private Wizard wizard;
	private Paint p;
	private Animation anim;
	/**
	 * True while the yes/no dialog is up; while set, touches reach only the yes and no areas and
	 * the back button.
	 */
	private boolean confirmation;
	/**
	 * Set by a yes touch just before the purchase is replayed, so that call pays instead of asking
	 * again; each paying branch resets it to false.
	 */
	private boolean repondu;
	/**
	 * Last level button touched (1 to 3); a yes touch replays the purchase for this level, and the
	 * dialog shows it.
	 */
	private int level;

	public ItemViewScreen(Game game, Shopable shop) {
		super(game);
		shopable = shop;
		// Only checked for null in shopableUpdate, where null disables the level and demo buttons;
		// money and xp are read through Wizard's static methods.
		wizard = GameScreen.getwizard();
		p = new Paint();
		initPaint();
		initAnim();
	}

	private void initPaint() {
		p.setTextSize(30f);
		p.setTextAlign(Align.LEFT);
		p.setAntiAlias(true);
		p.setColor(Color.BLACK);
		SampleGame.changeFont(game, p, 1);
	}

	private void initAnim() {
		anim = new Animation();
		anim.addFrame(Assets.upgradeanim1, 100);
		anim.addFrame(Assets.upgradeanim2, 100);
		anim.addFrame(Assets.upgradeanim3, 100);
		anim.addFrame(Assets.upgradeanim4, 100);
	}

	@Override
	public void update(float deltaTime) {
		// retrieve the events since last update
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			// With no shopable, touch events are discarded and paint draws nothing.
			if (shopable != null) {
				shopableUpdate(shopable, event);
			}
		}
		// The animation advances by a fixed 15 each frame, whatever deltaTime is.
		anim.update(15);
	}

	private void shopableUpdate(Shopable shop, TouchEvent event) {
		// touch down
		if (event.type == TouchEvent.TOUCH_DOWN) {
			// back button
			if (inBounds(event, 0, 0, 80, 80)) {
				// The back button replaces the screen, but the checks below still run for this
				// same event.
				backButton();
			}
			if (!confirmation) {
				if (wizard != null) {
					// first level button
					if (inBounds(event, 150, 220, 150, 150)) {
						buyShopableLvl1(shop);
					}
					// second level button
					if (inBounds(event, 340, 220, 150, 150)) {
						buyShopableLvl2(shop);
					}
					// third level button
					if (inBounds(event, 530, 220, 150, 150)) {
						buyShopableLvl3(shop);
					}
					// demo button
					if (shop.hasDemo()) {
						if (inBounds(event, 600, 370, 200, 133)) {
							if (game instanceof SampleGame) {
								((SampleGame) game).startVideo(shop.getPathVideo());
							}
						}
					}
				}
			} else {
				// if yes
				if (inBounds(event, 72, 311, 290, 60)) {
					repondu = true;
					confirmation = false;
					if (level == 1) {
						buyShopableLvl1(shop);
					} else if (level == 2) {
						buyShopableLvl2(shop);
					} else if (level == 3) {
						buyShopableLvl3(shop);
					}
				} // if no
				else if (inBounds(event, 423, 311, 290, 60)) {
					confirmation = false;
				}
			}
		}
	}

	/**
	 * Items need money at least equal to the price, Spells need both money and xp at least equal
	 * to it, Skills need xp, and any other type is not checked. Example: a Spell priced 50 with
	 * money 80 and xp 40 fails, so no dialog appears.
	 */
	private void buyShopableLvl1(Shopable shop) {
		level = 1;
		if (shop instanceof Item) {
			// check if wizard has enough money
			if (Wizard.getMoney() >= shop.getPrice()) {
				buyItem(shop);
			}
		} else if (shop instanceof Spell) {
			// check if wizard has enough money and points of xp
			if (Wizard.getMoney() >= shop.getPrice()
					&& Wizard.getXp() >= shop.getPrice()) {
				buyLvl1(shop);
			}
		} else {
			// check if wizard has enough experience
			if (!(shop instanceof Skill) || Wizard.getXp() >= shop.getPrice()) {
				buyLvl1(shop);
			}
		}
	}

	/**
	 * The first purchase of an Item deducts the price from both xp and money; later ones add one
	 * use and deduct only money, until getUse reaches getUseMax. Example: use 2 of max 3 becomes
	 * 3, and further touches do nothing.
	 */
	private void buyItem(Shopable shop) {
		// first time bought item
		if (!shop.isbought1()) {
			// ask confirmation
			if (!repondu) {
				confirmation = true;
			} // answered yes
			else {
				Wizard.setXp(Wizard.getXp() - shop.getPrice());
				Wizard.setMoney(Wizard.getMoney() - shop.getPrice());
				shop.setbought1(true);
				IAShop.hasBuyed(shop);
				repondu = false;
			}
		} // Item already bought
		else if (((Item) shop).getUse() < ((Item) shop).getUseMax()) {
			// ask confirmation
			if (!repondu) {
				confirmation = true;
			} // answered yes
			else {
				((Item) shop).setUse(((Item) shop).getUse() + 1);
				Wizard.setMoney(Wizard.getMoney() - shop.getPrice());
				IAShop.hasBuyed(shop);
				repondu = false;
			}

		}
	}

	/**
	 * A Skill costs only xp; any other type costs the price in both xp and money. An already owned
	 * level 1 ignores the touch.
	 */
	private void buyLvl1(Shopable shop) {
		if (!shop.isbought1()) {
			// ask confirmation
			if (!repondu) {
				confirmation = true;
			} // answered yes
			else {
				if (shop instanceof Skill) {
					Wizard.setXp(Wizard.getXp() - shop.getPrice());
				} else {
					Wizard.setXp(Wizard.getXp() - shop.getPrice());
					Wizard.setMoney(Wizard.getMoney() - shop.getPrice());
				}
				shop.setbought1(true);
				IAShop.hasBuyed(shop);
				repondu = false;
			}
		}
	}

	/**
	 * Level 2 is offered only once level 1 is owned. Spells need money and xp, Skills need xp, and
	 * other types are not checked.
	 */
	private void buyShopableLvl2(Shopable shop) {
		level = 2;
		// shop already bought lvl1
		if (shop.isbought1()) {
			boolean enoughRessources = false;
			if (shop instanceof Spell) {
				if (Wizard.getMoney() >= shop.getPrice()
						&& Wizard.getXp() >= shop.getPrice()) {
					enoughRessources = true;
				}
			} else {
				if (!(shop instanceof Skill) || Wizard.getXp() >= shop.getPrice()) {
					enoughRessources = true;
				}
			}
			if (enoughRessources) {
				buyLvl2(shop);
			}
		}
	}

	private void buyLvl2(Shopable shop) {
		if (!shop.isbought2()) {
			// ask confirmation
			if (!repondu) {
				confirmation = true;
			} // answered yes
			else {
				if (shop instanceof Skill) {
					Wizard.setXp(Wizard.getXp() - shop.getPrice());
				} else {
					Wizard.setXp(Wizard.getXp() - shop.getPrice());
					Wizard.setMoney(Wizard.getMoney() - shop.getPrice());
				}
				shop.setbought2(true);
				IAShop.hasBuyed(shop);
				repondu = false;
			}
		}
	}

	/**
	 * Level 3 requires both lower levels; affordability follows the same rules as level 2.
	 */
	private void buyShopableLvl3(Shopable shop) {
		level = 3;
		// shop already bought lvl1 and lvl2
		if ((shop.isbought2()) && (shop.isbought1())) {
			boolean enoughRessources = false;
			if (shop instanceof Spell) {
				if (Wizard.getMoney() >= shop.getPrice()
						&& Wizard.getXp() >= shop.getPrice()) {
					enoughRessources = true;
				}
			} else {
				if (!(shop instanceof Skill) || Wizard.getXp() >= shop.getPrice()) {
					enoughRessources = true;
				}
			}
			if (enoughRessources) {
				buyLvl3(shop);
			}
		}
	}

	private void buyLvl3(Shopable shop) {
		if (!shop.isbought3()) {
			// ask confirmation
			if (!repondu) {
				confirmation = true;
			} // answered yes
			else {
				if (shop instanceof Skill) {
					Wizard.setXp(Wizard.getXp() - shop.getPrice());
				} else {
					Wizard.setXp(Wizard.getXp() - shop.getPrice());
					Wizard.setMoney(Wizard.getMoney() - shop.getPrice());
				}
				shop.setbought3(true);
				IAShop.hasBuyed(shop);
				repondu = false;
			}
		}
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		if (shopable != null) {
			drawShopable(g, shopable);
		}
	}

	/**
	 * Images drawn before drawARGB are dimmed by the translucent black layer, and those drawn
	 * after stay bright. So owned levels appear lit and unowned ones dark. For non-items, the
	 * upgrade animation sits over the highest owned level, offset 5 px up and left of its image.
	 */
	private void drawShopable(Graphics g, Shopable s) {
		if (s.isbought3()) {
			g.drawImage(s.getImgLevel3(), 537, 231);
			g.drawImage(s.getImgLevel2(), 349, 231);
			g.drawImage(s.getImgLevel1(), 157, 231);
			g.drawImage(Assets.itemView, 0, 0);
			if (!(s instanceof Item)) {
				g.drawImage(anim.getImage(), 532, 226);
			}
		} else if (s.isbought2()) {
			g.drawImage(s.getImgLevel3(), 537, 231);
			g.drawARGB(155, 0, 0, 0);
			g.drawImage(s.getImgLevel2(), 349, 231);
			g.drawImage(s.getImgLevel1(), 157, 231);
			g.drawImage(Assets.itemView, 0, 0);
			if (!(s instanceof Item)) {
				g.drawImage(anim.getImage(), 344, 226);
			}
		} else if (s.isbought1()) {
			g.drawImage(s.getImgLevel3(), 537, 231);
			g.drawImage(s.getImgLevel2(), 349, 231);
			g.drawARGB(155, 0, 0, 0);
			g.drawImage(s.getImgLevel1(), 157, 231);
			g.drawImage(Assets.itemView, 0, 0);
			if (!(s instanceof Item)) {
				g.drawImage(anim.getImage(), 151, 226);
			}
		} else {
			// Nothing owned: all three images are dimmed.
			g.drawImage(s.getImgLevel3(), 537, 231);
			g.drawImage(s.getImgLevel2(), 349, 231);
			g.drawImage(s.getImgLevel1(), 157, 231);
			g.drawARGB(155, 0, 0, 0);
			g.drawImage(Assets.itemView, 0, 0);
		}
		p.setTextAlign(Align.CENTER);
		p.setColor(Color.BLACK);

		p.setTextSize(70f);
		g.drawString(s.getName(), 315, 120, p);
		p.setTextSize(45f);
		// The price label matches what buyLvl1 charges: xp for Skills, xp and money for Spells,
		// money for Items, with the same number for both.
		if (s instanceof Skill) {
			g.drawString("Price : " + s.getPrice() + " XP", 400, 425, p);
		} else if (s instanceof Spell) {
			g.drawString("Price : " + s.getPrice() + " XP & " + s.getPrice()
					+ " $", 400, 425, p);
		} else if (s instanceof Item) {
			Item item = (Item) s;
			g.drawString("Price : " + s.getPrice() + " $", 250, 425, p);
			g.drawString("Number : " + item.getUse() + " / "
					+ item.getUseMax(), 550,
					425, p);
		}
		p.setTextSize(35f);
		p.setTextAlign(Align.LEFT);
		g.drawString("Money : " + Wizard.getMoney() + " $" ,  530, 85, p);
		g.drawString("Experience : " + Wizard.getXp() + " xp", 500, 115, p);
		drawDescription(g, s.getDescription());
		if (s.hasDemo()) {
			g.drawImage(Assets.demobutton, 600, 380);
			p.setTextAlign(Align.CENTER);
			p.setColor(Color.WHITE);
			p.setTextSize(65f);
			g.drawString("Demo", 700, 475, p);
		}
		// The size is reset so the dialog starts from a known value. The dialog is drawn last so
		// it covers everything else.
		p.setTextSize(35f);
		if (confirmation) {
			writeConfirmation(g, s);
		}
	}

	private void drawDescription(Graphics g, String s) {
		p.setTextSize(42f);
		int x = 85;
		int y = 150;
		int addToY = 25;
		String[] tab = s.split("\n");
		for (int i = 0; i < tab.length; i++) {
			g.drawString(tab[i], x, y, p);
			y += addToY;
		}
		p.setTextSize(30f);
	}

	/**
	 * Dims the whole screen again, then draws the dialog frame, the chosen level and the cost. The
	 * Yes and No labels sit inside the touch areas tested in shopableUpdate.
	 */
	private void writeConfirmation(Graphics g, Shopable s) {
		g.drawARGB(155, 0, 0, 0);
		g.drawImage(Assets.confirmation, 50, 40);
		p.setTextSize(60f);
		p.setTextAlign(Align.CENTER);
		g.drawString("Do you really want to buy :", 400, 125, p);
		if (s instanceof Item) {
			g.drawString("1 " + s.getName(), 400, 200, p);
		} else {
			g.drawString(s.getName() + " level " + level, 400, 200, p);
		}
		if (s instanceof Item) {
			g.drawString("for " + s.getPrice() + " $", 400, 275, p);
		} else if (s instanceof Skill) {
			g.drawString("for " + s.getPrice() + " XP", 400, 275, p);
		} else {
			g.drawString("for " + s.getPrice() + " XP & " + s.getPrice()
					+ " $", 400, 275, p);
		}
		p.setTextSize(50f);
		g.drawString("Yes", 225, 350, p);
		g.drawString("No", 577, 350, p);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backButton() {
		// A new ShopScreen is built from the static spell, skill and item lists, so it reflects
		// any levels bought here.
		game.setScreen(new ShopScreen(game, Spell.getListSpell(), Skill.getListSkill(), Item.getListItem()));
	}
}
