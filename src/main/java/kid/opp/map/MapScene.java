/*
 * Builds a side-scrolling background as a scene2d Group from a texture atlas. The constructor
 * creates three child layers, then one of eight map builders fills them with tiled and randomly
 * varied images spanning widthLoops + widthBoss pixels. The layers are added in order, and libGDX
 * draws children in that order, so gLayer1 is drawn under gLayer2, which is under gLayer3. The
 * boss backdrop is added to the scene itself after the layers, so it is drawn over all three.
 * Images are doubled in size before they are placed, and each build uses a fresh unseeded Random,
 * so decorations differ between constructions.
 */
package kid.opp.map;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Random;

import kid.fw.TfsImage;
import kid.fw.TfsScreen;

import tofu.ops.group.SongMap5Group;

public class MapScene extends Group {

	int map;

	/**
	 * The three draw layers, back to front; they stay null until init runs, so every builder
	 * depends on init having been called first.
	 */
	Group gLayer1, gLayer2, gLayer3;

	public MapScene(int map, TextureAtlas ta, int widthLoops, int widthBoss) {
		this.map = map;
		// init must come before the switch because every createMap method adds actors to gLayer1,
		// gLayer2 or gLayer3. For a map value outside 1 to 8 no case matches, and the scene keeps
		// only the three empty layers.
		init(ta, widthLoops);
		switch (map) {
		case 1:
			createMap1(ta, widthLoops, widthBoss);
			break;
		case 2:
			createMap2(ta, widthLoops, widthBoss);
			break;
		case 3:
			createMap3(ta, widthLoops, widthBoss);
			break;
		case 4:
			createMap4(ta, widthLoops, widthBoss);
			break;
		case 5:
			createMap5(ta, widthLoops, widthBoss);
			break;
		case 6:
			createMap6(ta, widthLoops, widthBoss);
			break;
		case 7:
			createMap7(ta, widthLoops, widthBoss);
			break;
		case 8:
			createMap8(ta, widthLoops, widthBoss);
			break;
		}
	}

	private void createMap6(TextureAtlas ta, int widthLoops, int widthBoss) {
		Random ran = new Random();

		// may
		TfsImage tmpNenMay = new TfsImage(ta, "may");
		// The bound divides by twice the unscaled width, which equals the width after resizeImage,
		// so it counts scaled tiles, and <= adds one more to cover the remainder. For example,
		// widthLoops 3000, widthBoss 800 and an unscaled width of 400 give 3800 / 800 = 4.75, so i
		// runs 0 to 4. Here each tile is placed every 800 pixels rather than at its own width.
		for (int i = 0; i <= (widthLoops + widthBoss) / (2 * tmpNenMay.getWidth()); i++) {
			TfsImage nenMay = new TfsImage(ta, "may");
			resizeImage(nenMay);
			nenMay.setPosition(i * 800, 200);
			gLayer1.addActor(nenMay);
		}

		// dat
		TfsImage dat = new TfsImage(ta, "nen");
		// Uses < instead of <=, so a fractional remainder gets no extra tile; tiles step every 112
		// pixels from x 0.
		for (int i = 0; i < (widthLoops + widthBoss)
				/ (2 * dat.getWidth()); i++) {
			TfsImage nen = new TfsImage(ta, "nen");
			resizeImage(nen);
			nen.setPosition(i * 112, 0);
			gLayer1.addActor(nen);
		}

		// tree
		for (int i = 0; i <= widthLoops / 800; i++) {
			// widthLoops / 800 is integer division, so widthLoops 3000 gives i 0 to 3 and trees at
			// x 50, 650, 1250 and 1850, each randomly tree1 or tree2.
			int k = ran.nextInt(2) + 1;
			TfsImage cay = new TfsImage(ta, "tree" + k);
			resizeImage(cay);
			cay.setPosition(i * 600 + 50, 200);
			gLayer1.addActor(cay);
		}
		// house
		for (int i = 0; i <= widthLoops / 250; i++) {
			int k = ran.nextInt(4) + 2;
			// Picks house2 to house5, one every 250 pixels from x 50, with y drawn from 130 to
			// 179.
			int k2 = ran.nextInt(50) + 130;
			TfsImage house = new TfsImage(ta, "house" + k);
			resizeImage(house);
			house.setPosition(i * 250 + 50, k2);
			gLayer2.addActor(house);
		}
		// co
		for (int i = 0; i <= widthLoops / 400; i++) {
			int k = ran.nextInt(2) + 1;
			// y is drawn from 0 to 99, so these images sit near the bottom of the scene.
			int k2 = ran.nextInt(100) + 0;
			TfsImage co = new TfsImage(ta, "co" + k);
			resizeImage(co);
			co.setPosition(i * 400, k2);
			gLayer2.addActor(co);
		}
		// land
		for (int i = 0; i <= widthLoops / 500; i++) {
			int k2 = ran.nextInt(100) + 0;
			TfsImage co = new TfsImage(ta, "land1");
			resizeImage(co);
			co.setPosition(i * 500 + 100, k2);
			gLayer3.addActor(co);
		}

		TfsImage bgBoss = new TfsImage(ta, "bgBoss");
		resizeImage(bgBoss);
		// After resizeImage the width is doubled, so subtracting it right-aligns the backdrop with
		// the end of the total width. For example, widthLoops 3000, widthBoss 800 and a scaled
		// width of 1000 put it at x 2800.
		bgBoss.setPosition(widthLoops + widthBoss - bgBoss.getWidth(), 100-46);
		addActor(bgBoss);
	}

	private void createMap5(TextureAtlas ta, int widthLoops, int widthBoss) {
		Random ran = new Random();

		// may
		TfsImage tmpNenMay = new TfsImage(ta, "may");
		for (int i = 0; i < (widthLoops + widthBoss)
				/ (2 * tmpNenMay.getWidth()); i++) {
			TfsImage nenMay = new TfsImage(ta, "may");
			resizeImage(nenMay);
			// Tiles step by their scaled width, so they touch edge to edge, and this y puts each
			// tile's top edge at the top of the screen.
			nenMay.setPosition(i * nenMay.getWidth(), TfsScreen.SCREEN_H - nenMay.getHeight());
			gLayer1.addActor(nenMay);
		}

		// dao
		for (int i = 0; i <= widthLoops / 300; i++) {
			TfsImage dao = new TfsImage(ta, "dao");
			resizeImage(dao);
			dao.setPosition(i * 300, 260);
			gLayer2.addActor(dao);
		}
		// song

		SongMap5Group song13 = new SongMap5Group(ta, 35, -350, 225, 40f, 0.15f);
		gLayer2.addActor(song13);
		// thuyen
		for (int i = 0; i <= widthLoops / 400; i++) {
			int k = ran.nextInt(5) + 1;
			TfsImage thuyen = new TfsImage(ta, "thuyen" + k);
			resizeImage(thuyen);
			thuyen.setPosition(i * 400, 200);
			// Only thuyen1 is lowered to y 180; the other four stay at 200.
			if (k == 1)
				thuyen.setPosition(i * 400, 180);
			gLayer2.addActor(thuyen);
		}
		SongMap5Group song10 = new SongMap5Group(ta, 21, -400, 190, 80f, 0.25f);
		gLayer2.addActor(song10);

		SongMap5Group song6 = new SongMap5Group(ta, 12, -260, 130, 120f, 0.4f);
		gLayer2.addActor(song6);

		// dat
		TfsImage tmpNen = new TfsImage(ta, "nen");
		// These ground tiles step every 132 pixels in gLayer3, so they draw over everything in the
		// first two layers.
		for (int i = 0; i <= (widthLoops + widthBoss)
				/ (2 * tmpNen.getWidth()); i++) {
			TfsImage nen = new TfsImage(ta, "nen");
			resizeImage(nen);
			nen.setPosition(i * 132, 0);
			gLayer3.addActor(nen);
		}

		// vo
		for (int i = 0; i <= widthLoops / 200; i++) {
			int k = ran.nextInt(2) + 1;
			// vo1 or vo2 is placed every 200 pixels at a random y from 0 to 179.
			int k2 = ran.nextInt(180);
			TfsImage thuyen = new TfsImage(ta, "vo" + k);
			resizeImage(thuyen);
			thuyen.setPosition(i * 200, k2);
			gLayer3.addActor(thuyen);
		}

		TfsImage bgBoss = new TfsImage(ta, "bgBoss");
		resizeImage(bgBoss);
		bgBoss.setPosition(widthLoops + widthBoss - bgBoss.getWidth(), 0);
		addActor(bgBoss);
	}

	private void createMap4(TextureAtlas ta, int widthLoops, int widthBoss) {
		Random ran = new Random();
		// may
		TfsImage tmpNenMay = new TfsImage(ta, "nenmay");
		for (int i = 0; i <= (widthLoops + widthBoss)
				/ (2 * tmpNenMay.getWidth()); i++) {
			TfsImage nenMay = new TfsImage(ta, "nenmay");
			resizeImage(nenMay);
			nenMay.setPosition(i * nenMay.getWidth(), TfsScreen.SCREEN_H - nenMay.getHeight());
			gLayer1.addActor(nenMay);
		}

		// may chay
		for (int i = 0; i <= (widthLoops + 1000) / 340; i++) {
			// This range runs 1000 pixels past widthLoops instead of adding widthBoss. For
			// example, widthLoops 3000 gives 4000 / 340 = 11, so 12 images of may1 or may2 are
			// laid end to end at y 400.
			int k = ran.nextInt(2) + 1;
			TfsImage may = new TfsImage(ta, "may" + k);
			resizeImage(may);
			may.setPosition(i * may.getWidth(), 400);
			gLayer1.addActor(may);
		}

		// land
		for (int i = 0; i <= widthLoops / 800; i++) {
			int i1 = ran.nextInt(2) + 1;
			TfsImage land = new TfsImage(ta, "land1");
			resizeImage(land);
			land.setPosition(i * 600 + 50, 200);
			gLayer1.addActor(land);
		}

		// dat
		TfsImage tmpNen = new TfsImage(ta, "dat");
		for (int i = 0; i <= (widthLoops + widthBoss)
				/ (2 * tmpNen.getWidth()); i++) {
			TfsImage nen = new TfsImage(ta, "dat");
			resizeImage(nen);
			nen.setPosition(i * 158, 0);
			gLayer2.addActor(nen);
		}

		// doi
		for (int i = 0; i <= widthLoops / 1000; i++) {
			// These images are added to gLayer1 after gLayer2 already holds the ground, yet they
			// still draw behind it. The drawing order is fixed by the layers, not by when an actor
			// is added.
			int k = ran.nextInt(3) + 1;
			TfsImage house = new TfsImage(ta, "doi" + k);
			resizeImage(house);
			house.setPosition(i * 800, 180);
			gLayer1.addActor(house);
		}

		// co
		for (int i = 0; i <= widthLoops / 300; i++) {
			int k = ran.nextInt(2) + 1;
			TfsImage co = new TfsImage(ta, "co" + k);
			resizeImage(co);
			co.setPosition(i * 500 + 100, 50);
			gLayer3.addActor(co);
		}
		TfsImage bgBoss = new TfsImage(ta, "bgBoss");
		resizeImage(bgBoss);
		bgBoss.setPosition(widthLoops + widthBoss - bgBoss.getWidth(), 0);
		addActor(bgBoss);
	}

	/**
	 * Creates the three layers and adds them in back-to-front order. It must run before any
	 * createMap method.
	 */
	public void init(TextureAtlas ta, int widthLoops) {

		gLayer1 = new Group();
		gLayer2 = new Group();
		gLayer3 = new Group();

		addActor(gLayer1);
		addActor(gLayer2);
		addActor(gLayer3);
	}

	// co cu
	public void createMap1(TextureAtlas ta, int widthLoops, int widthBoss) {
		// Map 1 doubles each image inline instead of calling resizeImage, which has the same
		// effect.
		Random ran = new Random();

		// may
		for (int i = 0; i <= (widthLoops + widthBoss) / 800; i++) {
			// Sky tiles are counted with a fixed 800-pixel divisor and placed at their scaled
			// width; a total width of 3800 gives i 0 to 4.
			TfsImage may = new TfsImage(ta, "may");
			may.setSize(may.getWidth() * 2, may.getHeight() * 2);
			may.setPosition(i * may.getWidth(), TfsScreen.SCREEN_H - may.getHeight());
			gLayer1.addActor(may);
		}

		// rung
		for (int i = 0; i < widthLoops / 800; i++) {
			int k = ran.nextInt(4) + 1;
			TfsImage rung = new TfsImage(ta, "rung" + k);
			rung.setSize(rung.getWidth() * 2, rung.getHeight() * 2);
			rung.setPosition(i * rung.getWidth(), 180);
			gLayer1.addActor(rung);
		}

		// nen
		for (int i = 0; i <= (widthLoops + widthBoss) / 148; i++) {
			// Ground tiles step every 148 pixels. A total width of 3800 gives 3800 / 148 = 25, and
			// with <= that makes 26 tiles.
			TfsImage nen = new TfsImage(ta, "nen");
			nen.setSize(nen.getWidth() * 2, nen.getHeight() * 2);
			nen.setPosition(i * 148, 0);
			gLayer2.addActor(nen);
		}

		// land
		for (int i = 0; i < widthLoops / 300 - 1; i++) {
			// The bound widthLoops / 300 - 1 stops one step early: widthLoops 3000 gives 9 images
			// at x 0 to 2400, and any widthLoops under 600 gives none. The cay and co loops use
			// the same bound, so the three rows line up in columns of 300.
			int k = ran.nextInt(2) + 1;
			int k2 = ran.nextInt(50) + 50;
			TfsImage dat = new TfsImage(ta, "dat" + k);
			dat.setSize(dat.getWidth() * 2, dat.getHeight() * 2);
			dat.setPosition(i * 300, k2);
			gLayer3.addActor(dat);
		}

		// cay
		for (int i = 0; i < widthLoops / 300 - 1; i++) {
			int i1 = ran.nextInt(2) + 1;
			int k = ran.nextInt(4) + 1;
			TfsImage cay = new TfsImage(ta, "cay" + k);
			cay.setSize(cay.getWidth() * 2, cay.getHeight() * 2);
			// Each cay image is top-aligned to the screen.
			cay.setPosition(i * 300, TfsScreen.SCREEN_H - cay.getHeight());
			gLayer3.addActor(cay);
		}

		// co
		for (int i = 0; i < widthLoops / 300 - 1; i++) {
			int k = ran.nextInt(2) + 1;
			TfsImage co = new TfsImage(ta, "co" + k);
			co.setSize(co.getWidth() * 2, co.getHeight() * 2);
			co.setPosition(i * 300, 120);
			gLayer3.addActor(co);
		}

		// The backdrop is skipped when widthBoss is 0, so a map with no boss section ends without
		// a right-aligned image.
		if (widthBoss != 0) {
			TfsImage bgBoss = new TfsImage(ta, "bgBoss");
			bgBoss.setSize(bgBoss.getWidth() * 2, bgBoss.getHeight() * 2);
			bgBoss.setPosition(widthLoops + widthBoss - bgBoss.getWidth(), 0);
			addActor(bgBoss);
		}
	}

	// trong rung
	public void createMap2(TextureAtlas ta, int widthLoops, int widthBoss) {

		Random ran = new Random();

		// may
		TfsImage tmpMay = new TfsImage(ta, "may");
		for (int i = 0; i <= (widthLoops + widthBoss)
				/ (2 * tmpMay.getWidth()); i++) {
			TfsImage may = new TfsImage(ta, "may");
			resizeImage(may);
			may.setPosition(i * may.getWidth(), TfsScreen.SCREEN_H - may.getHeight());
			
			gLayer1.addActor(may); 
		}

		// rung
		for (int i = 0; i < widthLoops / 800; i++) {
			// One land image per full 800 pixels of widthLoops, stepped by its scaled width at y
			// 281.
			TfsImage rung = new TfsImage(ta, "land");
			resizeImage(rung);
			rung.setPosition(i * rung.getWidth(), 281);
			gLayer1.addActor(rung);
		}

		// nen
		TfsImage tmpNen = new TfsImage(ta, "nen");
		for (int i = 0; i <= (widthLoops + widthBoss)
				/ (2 * tmpNen.getWidth()); i++) {
			TfsImage nen = new TfsImage(ta, "nen");
			resizeImage(nen);
			nen.setPosition(i * 144, 0);
			gLayer2.addActor(nen);
		}

		// land
		for (int i = 0; i < widthLoops / 300; i++) {
			int k = ran.nextInt(2) + 1;
			int k2 = ran.nextInt(100) + 100;
			TfsImage dat = new TfsImage(ta, "dat" + k);
			resizeImage(dat);
			dat.setPosition(i * 300, k2);
			gLayer3.addActor(dat);

		}

		// house
		for (int i = 0; i < widthLoops / 350; i++) {
			int k = ran.nextInt(4) + 1;
			TfsImage house = new TfsImage(ta, "house" + k);
			resizeImage(house);
			house.setPosition(i * 350, 230);
			// house1 sits at y 200 and the others at 230. When house3 or house4 is chosen, a cay
			// image hanging from the top of the screen is also added to gLayer3 at the same x.
			if (k == 1) {///nha cao
				house.setPosition(i * 350, 200);

			}
			gLayer2.addActor(house);
			if (k==3 || k==4){
				TfsImage cay = new TfsImage(ta, "cay");
				resizeImage(cay);
				cay.setPosition(i * 350, TfsScreen.SCREEN_H - cay.getHeight());
				gLayer3.addActor(cay);
			}
				
			
		}

		// co
		for (int i = 0; i < widthLoops / 500; i++) {
			int k = ran.nextInt(2) + 1;
			TfsImage co = new TfsImage(ta, "co" + k);
			resizeImage(co);
			co.setPosition(i * 350, 100);
			gLayer3.addActor(co);
		}

		// Exactly two cotden images are placed, at x 95 and 1295, whatever the map width.
		for (int i = 0; i < 2; i++) {
			TfsImage cotden = new TfsImage(ta, "cotden");
			resizeImage(cotden);
			cotden.setPosition(i * 1200 + 95, 200);
			gLayer3.addActor(cotden);
		}

		TfsImage bgBoss = new TfsImage(ta, "bgBoss");
		resizeImage(bgBoss);
		bgBoss.setPosition(widthLoops + widthBoss - bgBoss.getWidth(), 0);
		addActor(bgBoss);
	}

	// xom huu
	public void createMap3(TextureAtlas ta, int widthLoops, int widthBoss) {
		Random ran = new Random();

		// may
		TfsImage tmpMay = new TfsImage(ta, "may");
		for (int i = 0; i <= (widthLoops + widthBoss)
				/ (2 * tmpMay.getWidth()); i++) {
			TfsImage may = new TfsImage(ta, "may");
			resizeImage(may);
			may.setPosition(i * may.getWidth(), TfsScreen.SCREEN_H - may.getHeight());
			gLayer1.addActor(may);
		}

		// The dat tiles step every 136 pixels in gLayer1 and draw over the sky tiles added just
		// before.
		TfsImage tmpNen = new TfsImage(ta, "dat");
		for (int i = 0; i <= (widthLoops + widthBoss)
				/ (2 * tmpNen.getWidth()); i++) {
			TfsImage nen = new TfsImage(ta, "dat");
			resizeImage(nen);
			nen.setPosition(i * 136, 0);
			gLayer1.addActor(nen);
		}

		// land
		for (int i = 0; i <= widthLoops / 800; i++) {
			TfsImage land = new TfsImage(ta, "land");
			resizeImage(land);
			land.setPosition(i * 800 + 50, 270);
			gLayer2.addActor(land);
		}
		// One house image every 400 pixels at y 250, behind the gLayer3 decorations.
		for (int i = 0; i <= widthLoops / 400; i++) {
			TfsImage house = new TfsImage(ta, "house");
			resizeImage(house);
			house.setPosition(i * 400, 250);
			gLayer2.addActor(house);
		}

		// house, cay, co
		for (int i = 0; i <= widthLoops / 300; i++) {
			// Each 300-pixel column gets three gLayer3 actors in the order house, cay, co, so co
			// draws over cay and cay over the house. k is reused for each random pick, and house2
			// is lowered to y 180.
			int k = ran.nextInt(3) + 1;
			TfsImage house2 = new TfsImage(ta, "house" + k);
			resizeImage(house2);
			house2.setPosition(i * 300, 200);
			if (k == 2)
				house2.setPosition(i * 300, 180);
			gLayer3.addActor(house2);

			k = ran.nextInt(3) + 1;
			TfsImage cay = new TfsImage(ta, "cay" + k);
			resizeImage(cay);
			cay.setPosition(i * 300 + 50, 200);
			gLayer3.addActor(cay);

			k = ran.nextInt(2) + 1;
			// y for co is drawn from 50 to 199.
			int k2 = ran.nextInt(150) + 50;
			TfsImage co = new TfsImage(ta, "co" + k);
			resizeImage(co);
			co.setPosition(i * 300 + 100, k2);
			gLayer3.addActor(co);
		}

		TfsImage bgBoss = new TfsImage(ta, "bgBoss");
		resizeImage(bgBoss);
		bgBoss.setPosition(widthLoops + widthBoss - bgBoss.getWidth(), 0);
		addActor(bgBoss);
	}

	private void createMap7(TextureAtlas ta, int widthLoops, int widthBoss) {
		Random ran = new Random();

		// may
		TfsImage tmpNenMay = new TfsImage(ta, "may");
		for (int i = 0; i <= (widthLoops + widthBoss)
				/ (2 * tmpNenMay.getWidth()); i++) {
			TfsImage nenMay = new TfsImage(ta, "may");
			resizeImage(nenMay);
			nenMay.setPosition(i * nenMay.getWidth(), TfsScreen.SCREEN_H - nenMay.getHeight());
			gLayer1.addActor(nenMay);
		}

		// bg
		TfsImage dat = new TfsImage(ta, "nen");
		// Uses < with steps of the scaled width, so the tiles touch and a fractional remainder
		// gets no extra tile.
		for (int i = 0; i < (widthLoops + widthBoss)
				/ (2 * dat.getWidth()); i++) {
			TfsImage nen = new TfsImage(ta, "nen");
			resizeImage(nen);
			nen.setPosition(i * nen.getWidth(), 0);
			gLayer1.addActor(nen);
		}

		// house1
		for (int i = 0; i < widthLoops / 850; i++) {
			TfsImage house1 = new TfsImage(ta, "house1");
			resizeImage(house1);
			// house1 is placed every 831 pixels from x 10, one per full 850 pixels of widthLoops.
			house1.setPosition(i * 831 + 10, 216);
			gLayer2.addActor(house1);
		}

		// house
		for (int i = 0; i < widthLoops / 400; i++) {
			// Picks house2 to house7. house3 goes to y 230, house5 to y 120, and the rest to y
			// 150.
			int k = ran.nextInt(6) + 2;
			TfsImage house1 = new TfsImage(ta, "house" + k);
			resizeImage(house1);
			house1.setPosition(i * 400, 150);
			   if (k == 3){
				      house1.setPosition(i * 400, 230);
				   }
			   if (k == 5){
				   house1.setPosition(i * 400, 120);
			   }
			gLayer3.addActor(house1);
		}
		// cửa hàng
		for (int i = 0; i < widthLoops / 400; i++) {
			// cuahang sits 200 pixels into each 400-pixel column, halfway between houses. It is
			// added after them, so it draws over them.
			TfsImage house1 = new TfsImage(ta, "cuahang");
			resizeImage(house1);
			house1.setPosition(i * 400 + 200, 140);
			gLayer3.addActor(house1);
		}
		TfsImage bgBoss = new TfsImage(ta, "bgBoss");
		resizeImage(bgBoss);
		bgBoss.setPosition(widthLoops + widthBoss - bgBoss.getWidth(), 0);
		addActor(bgBoss);
	}

	private void createMap8(TextureAtlas ta, int widthLoops, int widthBoss) {
		Random ran = new Random();

		// nền 2
		TfsImage nen2Tmp = new TfsImage(ta, "nen2");
		// Three full-width tile rows go into gLayer1 in the order nen2, nen, may, so nen draws
		// over nen2 and may draws over both.
		for (int i = 0; i <= (widthLoops + widthBoss)
				/ (2 * nen2Tmp.getWidth()); i++) {
			TfsImage nen = new TfsImage(ta, "nen2");
			resizeImage(nen);
			nen.setPosition(i * nen.getWidth(), 0);
			gLayer1.addActor(nen);
		}

		// bg
		TfsImage nenTmp = new TfsImage(ta, "nen");
		for (int i = 0; i <= (widthLoops + widthBoss)
				/ (2 * nenTmp.getWidth()); i++) {
			TfsImage nen = new TfsImage(ta, "nen");
			resizeImage(nen);
			nen.setPosition(i * nen.getWidth(), 0);
			gLayer1.addActor(nen);
		}

		// may
		TfsImage tmpNenMay = new TfsImage(ta, "may");
		for (int i = 0; i <= (widthLoops + widthBoss)
				/ (2 * tmpNenMay.getWidth()); i++) {
			TfsImage nenMay = new TfsImage(ta, "may");
			resizeImage(nenMay);
			nenMay.setPosition(i * nenMay.getWidth(), TfsScreen.SCREEN_H - nenMay.getHeight());
			gLayer1.addActor(nenMay);
		}

		// nui 1
		for (int i = 0; i < widthLoops / 700; i++) {
			TfsImage nui1 = new TfsImage(ta, "nui1");
			resizeImage(nui1);
			// nui1 images step by their scaled width, starting at x 15.
			nui1.setPosition(15 + i * nui1.getWidth(), 290);
			gLayer2.addActor(nui1);
		}

		// nui 2
		for (int i = 0; i < widthLoops / 1100; i++) {
			TfsImage nui2 = new TfsImage(ta, "nui2");
			resizeImage(nui2);
			// Leaves a 40-pixel gap between consecutive nui2 images.
			nui2.setPosition(i * (nui2.getWidth() + 40), 290);
			gLayer2.addActor(nui2);
		}

		// nui 3 4 5
		for (int i = 0; i < widthLoops / 400; i++) {
			// Picks nui3, nui4 or nui5 every 400 pixels at y 250. They are added after nui1 and
			// nui2, so they draw in front.
			int k = ran.nextInt(3) + 3;
			TfsImage nui3 = new TfsImage(ta, "nui" + k);
			resizeImage(nui3);
			nui3.setPosition(i * 400, 250);
			gLayer2.addActor(nui3);
		}

		TfsImage bgBoss = new TfsImage(ta, "bgBoss");
		resizeImage(bgBoss);
		bgBoss.setPosition(widthLoops + widthBoss - bgBoss.getWidth(), 0);
		addActor(bgBoss);

	}

	/**
	 * Doubles the actor's width and height while setSize keeps its bottom-left position. Later
	 * getWidth calls return the doubled size, which callers use for spacing and for right-aligning
	 * the backdrop.
	 */
	private void resizeImage(TfsImage img) {
		img.setSize(img.getWidth() * 2, img.getHeight() * 2);
	}
}
