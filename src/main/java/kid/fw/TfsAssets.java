/*
 * Wraps one libGDX AssetManager so screens can queue, fetch and unload texture atlases by path.
 * Every getter checks isLoaded first and returns null instead of letting the manager throw for an
 * asset that is missing or still queued. The load methods only queue work, so an atlas shows up in
 * its getter after the manager finishes loading it elsewhere. Player and map atlases share the
 * path scheme packer/<name>/<name>.atlas, and the UI skin is built on its own outside the manager.
 */
package kid.fw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class TfsAssets {

	/**
	 * Key used by getAtlas() and, through it, by getTextureRegion.
	 */
	private static final String FILE_ATLAS = "packer/menu.atlas";
	private static final String FILE_SKIN = "skin/uiskin.json";
	/**
	 * Each screen atlas is keyed by its FileMoTa.txt path, so whoever loads it must pass this
	 * exact string, or the matching getter keeps returning null.
	 */
	private static final String FILE_MENUSCREEN_ATLAS = "menuScreen/FileMoTa.txt";
	private static final String FILE_START_ATLAS = "start/FileMoTa.txt";
	private static final String FILE_MAPBG_ATLAS = "mapbg/FileMoTa.txt";
	private static final String FILE_BGR_ATLAS = "bgr/FileMoTa.txt";
	private static final String FILE_POPUP_ATLAS = "popup/FileMoTa.txt";
	private static final String FILE_SHOP_ATLAS = "shop/FileMoTa.txt";
	private static final String FILE_UPGRADE_ATLAS = "upgrade/FileMoTa.txt";
	private static final String FILE_NAPTIEN_ATLAS = "naptien/FileMoTa.txt";
	private static final String FILE_ICPLAYER_ATLAS = "icplayer/FileMoTa.txt";

	/**
	 * Owner of every atlas and music track fetched here; all getters and the load and unload
	 * methods go through this one instance.
	 */
	private AssetManager asset = new AssetManager();
	
	public AssetManager getAssetManager() {
		return asset;
	}

	/**
	 * After a swap, assets loaded into the previous manager are no longer seen by any getter.
	 */
	public void setAssetManager(AssetManager assetManager) {
		this.asset = assetManager;
	}
	
	/**
	 * Generic form of the getters below, for atlases queued with loadAtlas(String); callers must
	 * handle null.
	 */
	public TextureAtlas getAtlas(String atlasName){
		if(asset.isLoaded(atlasName, TextureAtlas.class)){
			return asset.get(atlasName, TextureAtlas.class);
		}
		return null;
	}
	public TextureAtlas getAtlas_MenuScreen(){
		if(asset.isLoaded(FILE_MENUSCREEN_ATLAS, TextureAtlas.class)){
			return asset.get(FILE_MENUSCREEN_ATLAS, TextureAtlas.class);
		}
		return null;
	}
	
	public TextureAtlas getAtlas_Start(){
		if(asset.isLoaded(FILE_START_ATLAS, TextureAtlas.class)){
			return asset.get(FILE_START_ATLAS, TextureAtlas.class);
		}
		return null;
	}
	
	public TextureAtlas getAtlas_Mapbg(){
		if(asset.isLoaded(FILE_MAPBG_ATLAS, TextureAtlas.class)){
			return asset.get(FILE_MAPBG_ATLAS, TextureAtlas.class);
		}
		return null;
	}

	public TextureAtlas getAtlas_Naptien(){
		if(asset.isLoaded(FILE_NAPTIEN_ATLAS, TextureAtlas.class)){
			return asset.get(FILE_NAPTIEN_ATLAS, TextureAtlas.class);
		}
		return null;
	}
	public TextureAtlas getAtlas_icPlayer(){
		if(asset.isLoaded(FILE_ICPLAYER_ATLAS, TextureAtlas.class)){
			return asset.get(FILE_ICPLAYER_ATLAS, TextureAtlas.class);
		}
		return null;
	}
	public TextureAtlas getAtlas_Popup(){
		if(asset.isLoaded(FILE_POPUP_ATLAS, TextureAtlas.class)){
			return asset.get(FILE_POPUP_ATLAS, TextureAtlas.class);
		}
		return null;
	}
	
	public TextureAtlas getAtlas_Shop(){
		if(asset.isLoaded(FILE_SHOP_ATLAS, TextureAtlas.class)){
			return asset.get(FILE_SHOP_ATLAS, TextureAtlas.class);
		}
		return null;
	}
	
	public TextureAtlas getAtlas_Upgrade(){
		if(asset.isLoaded(FILE_UPGRADE_ATLAS, TextureAtlas.class)){
			return asset.get(FILE_UPGRADE_ATLAS, TextureAtlas.class);
		}
		return null;
	}
	
	/**
	 * Uses the same key as getAtlas_Mapbg, so both return the same atlas instance.
	 */
	public TextureAtlas getAtlas_MapBg(){
		if(asset.isLoaded(FILE_MAPBG_ATLAS, TextureAtlas.class)){
			return asset.get(FILE_MAPBG_ATLAS, TextureAtlas.class);
		}
		return null;
	}
	
	public TextureAtlas getAtlas_Bgr(){
		if(asset.isLoaded(FILE_BGR_ATLAS, TextureAtlas.class)){
			return asset.get(FILE_BGR_ATLAS, TextureAtlas.class);
		}
		return null;
	}
	
	public TextureAtlas getAtlas(){
		if(asset.isLoaded(FILE_ATLAS, TextureAtlas.class)){
			return asset.get(FILE_ATLAS, TextureAtlas.class);
		}
		return null;
	}

	/**
	 * Built on first call from the internal skin file and cached in the skin field, so later calls
	 * reuse one object and unloading atlases never touches it.
	 */
	public Skin getSkin(){
		if(skin==null){
			FileHandle skinFile=Gdx.files.internal(FILE_SKIN);
			 skin=new Skin(skinFile);
		}
		return skin;
	}

	
	/**
	 * get TextureRegion from Atlas
	 * @param regionName
	 * @return texture region
	 */
	public TextureRegion getTextureRegion(String regionName){
		// Depends on packer/menu.atlas being loaded: if getAtlas() returns null this call throws a
		// NullPointerException, and findRegion gives null for an unknown region name.
		return getAtlas().findRegion(regionName);
	}
	
	private Skin skin;
	
	
	/**
	 * The music key is written inline, so it must match the string used when the track was queued.
	 */
	public Music getMain_Music(){
		if(asset.isLoaded("music/bg1.ogg", Music.class)){
			return asset.get("music/bg1.ogg", Music.class);
		}
		return null;
	}
	
	/**
	 * The name is expanded into the path: a name of hero becomes packer/hero/hero.atlas, read back
	 * with getAtlas_Player(hero).
	 */
	public void loadAtlas_Player(String namePlayer){
		if(!asset.isLoaded("packer/"+namePlayer+"/"+namePlayer+".atlas", TextureAtlas.class)){
			System.err.println("Load Player "+namePlayer);
			asset.load("packer/"+namePlayer+"/"+namePlayer+".atlas", TextureAtlas.class);
		}
	}
	
	public void loadAtlas(String atlas){
		if(!asset.isLoaded(atlas, TextureAtlas.class)){
			System.err.println("Load "+atlas);
			asset.load(atlas, TextureAtlas.class);
		}
	}
	
	/**
	 * Only a fully loaded atlas is unloaded. Because loadMap uses the same path scheme, a player
	 * and a map with the same name point at one file.
	 */
	public void unloadAtlas_Player(String namePlayer){
		if(asset.isLoaded("packer/"+namePlayer+"/"+namePlayer+".atlas", TextureAtlas.class)){
			System.err.println("UN Load "+namePlayer);
			asset.unload("packer/"+namePlayer+"/"+namePlayer+".atlas");
		}
	}
	
	public void loadMap(String nameMap){
		if(!asset.isLoaded("packer/"+nameMap+"/"+nameMap+".atlas", TextureAtlas.class)){
			System.err.println("Load MAP "+nameMap);
			asset.load("packer/"+nameMap+"/"+nameMap+".atlas", TextureAtlas.class);
		}
	}
	
	public void unloadMap(String mapName){
		if(asset.isLoaded("packer/"+mapName+"/"+mapName+".atlas", TextureAtlas.class)){
			System.err.println("UN Load MAP "+mapName);
			asset.unload("packer/"+mapName+"/"+mapName+".atlas");
		}
	}
	
	/**
	 * Reads the atlas queued by loadMap under the same packer/<name>/<name>.atlas key.
	 */
	public TextureAtlas getAtlasMap(String nameMap){
		if(asset.isLoaded("packer/"+nameMap+"/"+nameMap+".atlas", TextureAtlas.class)){
			return asset.get("packer/"+nameMap+"/"+nameMap+".atlas", TextureAtlas.class);
		}
		return null;
	}
	
	
	public TextureAtlas getAtlas_Player(String namePlayer){
		if(asset.isLoaded("packer/"+namePlayer+"/"+namePlayer+".atlas", TextureAtlas.class)){
			return asset.get("packer/"+namePlayer+"/"+namePlayer+".atlas", TextureAtlas.class);
		}
		return null;
	}
	
	/**
	 * Counterpart of loadAtlas(String): the string has to match the key used to load it.
	 */
	public void unloadAtlas(String atlas){
		if(asset.isLoaded(atlas, TextureAtlas.class)){
			System.err.println(" UN LOAD "+atlas);
			asset.unload(atlas);
		}
	}
}
