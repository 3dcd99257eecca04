/*
 * Checks four parts of the kid.fw framework against the running game: saved files, rectangle
 * collision, atlas loading through TfsAssets, and first-launch preferences. Tests that need files,
 * GL or preferences call Play.start first, which starts the game once and clears both preference
 * stores. Those touching GL run their body on the game thread through Play.run.
 */
package kid.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

import tofu.ops.Play;

public class KidFwTest {

	@Test
	public void filesWrittenAsUtfAreReadBackAndMissingFilesReadEmpty() throws IOException {
		Play.start();
		String path = ".ops-test/save.txt";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The file holds writeUTF output, which is a two-byte length followed by the text, and
		// readFile must decode it back to the plain string.
		new DataOutputStream(bytes).writeUTF("level 3");
		TfsFiles.writeFile(path, bytes.toByteArray());
		assertEquals("level 3", TfsFiles.readFile(path));
		bytes.reset();
		new DataOutputStream(bytes).writeUTF("level 3/10");
		// A longer second write must replace the first completely, leaving none of its bytes
		// behind.
		TfsFiles.writeFile(path, bytes.toByteArray());
		assertEquals("level 3/10", TfsFiles.readFile(path));
		Gdx.files.external(".ops-test").deleteDirectory();
		// Once the directory is gone, the read gives an empty string rather than an error.
		assertEquals("", TfsFiles.readFile(path));
	}

	@Test
	public void actorsCollideOnlyWhenTheirRectanglesOverlap() {
		Actor a = new Actor();
		a.setBounds(0, 0, 100, 50);
		Actor b = new Actor();
		b.setBounds(90, 40, 20, 20);
		// a spans x 0..100 and y 0..50, and b spans 90..110 and 40..60, so they share a 10 by 10
		// corner.
		assertTrue(TfsCollision.checkCollis(a, b));
		assertFalse(TfsCollision.checkCollis(200, 0, a, b));
		assertFalse(TfsCollision.checkCollis(0, 0, 10, 10, 11, 0, 10, 10));
	}

	@Test
	public void assetsHandOutTheAtlasTheyAreAskedForOnlyWhileLoaded() {
		Play.start();
		Play.run(() -> {
			TfsAssets assets = new TfsAssets();
			assets.loadAtlas("start/FileMoTa.txt");
			assets.loadAtlas("mapbg/FileMoTa.txt");
			// Both atlases are only queued at this point, so the map background getter still
			// returns null.
			assertNull(assets.getAtlas_Mapbg());
			assets.getAssetManager().finishLoading();
			// After finishLoading, the getter must return the very atlas stored under the map
			// background path.
			assertSame(assets.getAtlas("mapbg/FileMoTa.txt"), assets.getAtlas_Mapbg());
			assets.unloadAtlas("mapbg/FileMoTa.txt");
			assets.unloadAtlas("start/FileMoTa.txt");
			// After unloading, the getter goes back to null instead of handing out the released
			// atlas.
			assertNull(assets.getAtlas_Mapbg());
			return null;
		});
	}

	@Test
	public void firstLaunchStoresDefaultsOnceAndKeepsTheUsersChoiceAfter() {
		Play.start();
		// Constructing a screen is what stores the first-launch defaults checked next: music on
		// and vibration off.
		Play.run(() -> new TfsScreen(Play.game) { });
		assertTrue(TfsSetting.isFirstLaunchDone());
		assertTrue(TfsSetting.isMusicOnFromPreferences());
		assertFalse(TfsSetting.isVibrationOnFromPreferences());
		TfsSetting.setMusic(false);
		// A second screen must keep the stored choice instead of resetting it to the default.
		Play.run(() -> new TfsScreen(Play.game) { });
		assertFalse(TfsSetting.isMusicOnFromPreferences());
	}
}
