/*
 * Holds a single process-wide cache with one lazily built instance per screen type. Each getter
 * returns the cached screen or builds one with game. A screen can force a fresh copy on its next
 * visit by nulling its own field here, as NaptheScreen and NaptienScreen do. initialize must run
 * before any getter so the screens receive a non-null game. dispose only drops references and the
 * singleton.
 */
package tofu.ops.screen;

import tofu.ops.LoadingScreen;
import tofu.ops.MyGame;

public class ScreenManager {
    /**
     * Created on the first inst() call. After dispose sets it to null, the next inst() builds a
     * new manager whose game is null until initialize runs again.
     */
    public static ScreenManager instance;
    /**
     * Passed to every screen constructor; a getter called before initialize hands the screen null.
     */
    public MyGame game;
    public LoadingScreen loadingScreen;
    public SplashScreen splashScreen;
    public GameScreen gameScreen;
    /**
     * No getter exists for this field; only dispose touches it.
     */
    public MenuScreen menuScreen;
    public NaptienScreen naptienScreen;
    public NaptheScreen naptheScreen;
    public LoadMenuScreen loadMenuScreen;
    public LoadMapScreen loadMapScreen;
    public UpgradeScreen upgradeScreen;
    public SelectLevelScreen selectLevelScreen;
    public MapScreen mapScreen;
    public ShopScreen shopScreen;
    public MoreGameScreen moreGameScreen;
    public FinishGame finishGame;

    /**
     * Lazy creation: the first call builds the manager and later calls return the same object.
     */
    public static ScreenManager inst() {
        if (instance == null) {
            instance = new ScreenManager();
        }

        return instance;
    }

    public void initialize(MyGame game) {
        this.game = game;
    }

    /**
     * Pattern shared by every getter: build on first use, then reuse. Setting the field to null
     * makes the next call construct a new screen.
     */
    public LoadingScreen getLoadingScreen() {
        if (loadingScreen == null) {
            loadingScreen = new LoadingScreen(game);
        }

        return loadingScreen;
    }

    public SplashScreen getSplashScreen() {
        if (splashScreen == null) {
            splashScreen = new SplashScreen(game);
        }

        return splashScreen;
    }

    public MapScreen getMapScreen() {
        if (mapScreen == null) {
            mapScreen = new MapScreen(game);
        }

        return mapScreen;
    }

    public MoreGameScreen getMoreGameScreen() {
        if (moreGameScreen == null) {
            moreGameScreen = new MoreGameScreen(game);
        }

        return moreGameScreen;
    }

    /**
     * Select Level
     */
    public SelectLevelScreen getSelectLevelScreen() {
        if (selectLevelScreen == null) {
            selectLevelScreen = new SelectLevelScreen(game);
        }

        return selectLevelScreen;
    }

    public UpgradeScreen getUpgradeScreen() {
        if (upgradeScreen == null) {
            upgradeScreen = new UpgradeScreen(game);
        }

        return upgradeScreen;
    }

    public ShopScreen getShopScreen() {
        if (shopScreen == null) {
            shopScreen = new ShopScreen(game);
        }

        return shopScreen;
    }

    public GameScreen getGameScreen() {
        if (gameScreen == null) {
            gameScreen = new GameScreen(game);
        }

        return gameScreen;
    }

    public FinishGame getFinishScreen() {
        if (finishGame == null) {
            finishGame = new FinishGame(game);
        }

        return finishGame;
    }

    public LoadMapScreen getLoadMapScreen() {
        if (loadMapScreen == null) {
            loadMapScreen = new LoadMapScreen(game);
        }

        return loadMapScreen;
    }

    public LoadMenuScreen getLoadMenuScreen() {
        if (loadMenuScreen == null) {
            loadMenuScreen = new LoadMenuScreen(game);
        }

        return loadMenuScreen;
    }

    /**
     * Returns a fresh instance after NaptheScreen's back handling nulls naptheScreen.
     */
    public NaptheScreen getNaptheScreen() {
        if (naptheScreen == null) {
            naptheScreen = new NaptheScreen(game);
        }

        return naptheScreen;
    }

    /**
     * Returns a fresh instance after NaptienScreen's back handling nulls naptienScreen.
     */
    public NaptienScreen getNaptienScreen() {
        if (naptienScreen == null) {
            naptienScreen = new NaptienScreen(game);
        }

        return naptienScreen;
    }

    /**
     * Clears only the listed fields and the singleton, and disposes no screen. Fields not cleared
     * here, such as naptienScreen and finishGame, become unreachable through inst() once instance
     * is null.
     */
    public void dispose() {
        gameScreen = null;
        menuScreen = null;
        loadingScreen = null;
        splashScreen = null;
        upgradeScreen = null;
        selectLevelScreen = null;
        mapScreen = null;
        shopScreen = null;
        instance = null;
    }
}
