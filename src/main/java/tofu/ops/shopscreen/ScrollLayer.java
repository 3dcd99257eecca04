/*
 * Shows a row of equal-width pages and scrolls them horizontally by drag, fling or method call,
 * always settling on a page. amountX is the scroll offset in pixels from the first page, and act
 * uses it to place the sections group; stopSection is the offset the scroll is heading for. While
 * a pan is in progress, act keeps the target on the nearest page. Otherwise move animates amountX
 * toward the target. The onMoveListener gets StartMove on each touch or programmatic move, and
 * EndMove once the scroll settles.
 */
package tofu.ops.shopscreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class ScrollLayer extends Group {
	public static final Vector2		VIEWPORT			= new Vector2(150, 290);
	private float					ScreenHeight;
	private float					ScreenWidth;
	private Group					sections;
	
	private float					sectionWidth;			// Width of an Item within the Scroller
	private float					sectionHeight;
	
	private ActorGestureListener	actorGestureListener;
	private boolean					idle				= true;		// true if ScrollLayer is not moving
	private boolean					isPress				= false;
	
	private float					amountX				= 0;
	/*
	 *  1 la tang ++
	 * -1 la giam --
	 * 0 la idle
	 */
	private int						transmission		= 0;
	/**
	 * Target offset in pixels, always a page index times sectionWidth; move animates amountX
	 * toward it.
	 */
	private float					stopSection			= 0;
	
	private float					speed				= 1500;		// How fast ScrollLayer moves to the next Item
	
	/**
	 * One-based index of the page last settled on; only move updates it when it snaps, so a fling
	 * counts from here rather than from the drag position.
	 */
	private int						currentSection		= 1;
	private float					flingSpeed			= 1000;
	private float					overscrollDistance	= 500;
	private Actor					touchFocusedChild;
	private Rectangle				cullingArea			= new Rectangle();
	private onMoveListener			listener;
	
	public interface onMoveListener {
		void EndMove(int currentPage, int pageCount);
		
		void StartMove();
	}
	
	public ScrollLayer(TextureAtlas.AtlasRegion region, float ScreenWidth, float ScreenHeight, float PageWidth) {
		addBackground(region);
		init(ScreenWidth, ScreenHeight, PageWidth);
	}
	
	public ScrollLayer(Group group, float ScreenWidth, float ScreenHeight, float PageWidth) {
		addActor(group);
		
		init(ScreenWidth, ScreenHeight, PageWidth);
	}
	
	private void init(float ScreenWidth, float ScreenHeight, float PageWidth) {
		this.ScreenWidth = ScreenWidth;
		this.ScreenHeight = ScreenHeight;
		sections = new Group();
		sections.setZIndex(1);
		addActor(sections);
		
		sectionWidth = PageWidth;
		
		sectionHeight = ScreenHeight;
		
		actorGestureListener = new ActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
			}
			
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				// Once the offset is more than overscrollDistance before the first page or past
				// the last page, deltas are dropped; with 4 pages of width 150 and the default 500
				// the limits are -500 and 950.
				if (amountX < -overscrollDistance || amountX > (sections.getChildren().size - 1) * sectionWidth + overscrollDistance) // Prevent over scrolling
					return;
				amountX -= deltaX;
				cancelTouchFocusedChild();
			}
			
			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				// A fast swipe moves one page from currentSection: being one-based, currentSection
				// - 2 is the previous page's zero-based index and currentSection the next;
				// setStopSection clamps both.
				if (Math.abs(velocityX) > flingSpeed) {
					if (velocityX > 0) {
						setStopSection(currentSection - 2);
					} else {
						setStopSection(currentSection);
					}
				}
				cancelTouchFocusedChild();
			}
			
			// Every touch marks the layer as moving and fires StartMove, even a tap that never
			// scrolls; move fires EndMove once the offset is found settled.
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				isPress = true;
				idle = false;
				if (listener != null) {
					listener.StartMove();
				}
				if ((event.getTarget()) instanceof Actor) {
					touchFocusedChild = event.getTarget();
				}
			};
			
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				isPress = false;
				super.touchUp(event, x, y, pointer, button);
			}
			
		};
		addListener(actorGestureListener);
	}
	
	public void setListener(onMoveListener l) {
		this.listener = l;
	}
	
	private void addBackground(TextureAtlas.AtlasRegion region) {
		Image frame = new Image(region);
		CenterBackground(frame);
		frame.setZIndex(0);
		addActor(frame);
	}
	
	/**
	 * Pages sit left to right in the order added, each one page wide and the full screen height;
	 * with width 150 the third widget goes at x = 300.
	 */
	public void addWidget(Actor widget) {
		widget.setX(sections.getChildren().size * sectionWidth);
		widget.setY(0);
		widget.setWidth(sectionWidth);
		widget.setHeight(sectionHeight);
		
		sections.addActor(widget);
	}
	
	private int calculateCurrentSection() {
		// Rounds the offset to the nearest page, makes it one-based and clamps it to the pages
		// present: amountX 220 with width 150 gives round(1.47) + 1 = 2.
		int section = Math.round((amountX) / sectionWidth) + 1;
		if (section > sections.getChildren().size)
			section = sections.getChildren().size;
		else if (section < 1)
			section = 1;
		return section;
	}
	
	private int getSectionsCount() {
		return sections.getChildren().size;
	}
	
	/**
	 * Takes a zero-based index, clamps it to 0 and the last page, converts it to pixels and
	 * records which way amountX must travel.
	 */
	private void setStopSection(int stoplineSection) {
		if (stoplineSection < 0)
			stoplineSection = 0;
		stopSection = (stoplineSection > getSectionsCount() - 1 ? getSectionsCount() - 1 : stoplineSection) * sectionWidth;
		if (amountX < stopSection) {
			transmission = 1;
		} else {
			transmission = -1;
		}
	}
	
	public int currentPage() {
		return Math.round((amountX) / sectionWidth);
	}
	
	public int pageCount() {
		return getSectionsCount();
	}
	
	/**
	 * Steps amountX toward stopSection at speed pixels per second; transmission holds the intended
	 * direction, so being on the far side of the target means it was passed and the offset snaps
	 * onto it. With target 300 and moving down from 310 at speed 1500 and delta 0.016, the step
	 * lands on 286, and the next call snaps to 300.
	 */
	private void move(float delta) {
		if (isPress || amountX != stopSection) {
			if (amountX < stopSection) {
				if (transmission == -1) {
					amountX = stopSection;
					currentSection = calculateCurrentSection();
				} else {
					amountX += speed * delta;
				}
			} else if (amountX > stopSection) {
				if (transmission == 1) {
					amountX = stopSection;
					currentSection = calculateCurrentSection();
				} else {
					amountX -= speed * delta;
				}
			}
		} else {
			// Reached when the offset sits on the target and no finger is down; idle makes EndMove
			// fire once per move.
			if (!idle) {
				// End Moving
				idle = true;
				if (listener != null)
					listener.EndMove(currentPage(), pageCount());
			}
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Centres the current page on screen: with ScreenWidth 800 and sectionWidth 150 the shift
		// is 325, so offset 300 puts sections at x = 25. The culling area is in the sections' own
		// coordinates, so the screen starts at -x there.
		sections.setX(-amountX + (ScreenWidth / 2 - sectionWidth / 2));
		cullingArea.set(-sections.getX(), sections.getY(), ScreenWidth, ScreenHeight);
		sections.setCullingArea(cullingArea);
		
		// While dragging, the target tracks the nearest page, so a release without a fling snaps
		// there.
		if (actorGestureListener.getGestureDetector().isPanning()) {
			setStopSection(calculateCurrentSection() - 1);
		} else {
			move(delta);
		}
	}
	
	/**
	 * Resets the touched child's scale and cancels touch focus for every listener except this
	 * gesture listener, so the child does not also act on the drag; any exception, such as when
	 * there is no stage, is ignored and the reference is still cleared.
	 */
	void cancelTouchFocusedChild() {
		if (touchFocusedChild != null) {
			try {
				touchFocusedChild.setScale(1);
				getStage().cancelTouchFocus(actorGestureListener, this);
			} catch (Exception e) {
			}
			touchFocusedChild = null;
		}
	}
	
	public void setFlingSpeed(float _flingSpeed) {
		this.flingSpeed = _flingSpeed;
	}
	
	public void setSpeed(float _speed) {
		this.speed = _speed;
	}
	
	public void setOverscrollDistance(float _overscrollDistance) {
		this.overscrollDistance = _overscrollDistance;
	}
	
	/**
	 * Steps from the current target, not the current offset, so repeated calls before arrival each
	 * advance one more page.
	 */
	public void MoveToNextPage() {
		if (stopSection >= (getSectionsCount() - 1) * sectionWidth)
			return;
		idle = false;
		if (listener != null)
			listener.StartMove();
		stopSection = stopSection + sectionWidth;
		transmission = 1;
	}
	
	public void MoveToPreviousPage() {
		if (stopSection <= 0)
			return;
		idle = false;
		if (listener != null)
			listener.StartMove();
		stopSection = stopSection - sectionWidth;
		transmission = -1;
	}
	
	public void MoveToPage(int page) {
		if (page < 0 || page >= getSectionsCount())
			return;
		idle = false;
		if (listener != null)
			listener.StartMove();
		float tmp = stopSection;
		stopSection = page * sectionWidth;
		if (stopSection > tmp)
			transmission = 1;
		else
			transmission = -1;
	}
	
	/**
	 * Jumps straight to the page without animating and reports EndMove at once; since amountX
	 * equals stopSection and idle is set, move then stays quiet.
	 */
	public void SelectPage(int page) {
		if (page < 0 || page >= getSectionsCount())
			return;
		stopSection = page * sectionWidth;
		amountX = stopSection;
		idle = true;
		if (listener != null)
			listener.EndMove(currentPage(), pageCount());
	}
	
	/**
	 * Integer division centres the image in VIEWPORT: a 100 by 200 image is placed at (25, 45).
	 */
	private void CenterBackground(Image bg) {
		int bWidth = (int) bg.getWidth();
		int bHeight = (int) bg.getHeight();
		int sWidth = (int) VIEWPORT.x;
		int sHeight = (int) VIEWPORT.y;
		int dw = sWidth - bWidth;
		int dh = sHeight - bHeight;
		bg.setPosition(dw / 2, dh / 2);
	}
	
	public Group getSections() {
		return sections;
	}
	
}
