package kid.fw;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Builds frame arrays from atlas regions. Frame order follows the order of the regions or slices.
 */
public class TfsCreateAnimations {
	
	/**
	 * create Animation from nhieu texture cua 1 sprite sheet dang multi Texture cho multiNumberOfFrame
	 * @param atlas
	 * @param BaseName
	 * @param numberOfFrames
	 * @param frameDuration
	 * @return Animation
	 */
	public static Animation getAnimationFromMultiTextures(TextureAtlas atlas,String BaseName,int numberOfFrames,float frameDuration){
		// Any failure here is swallowed and the method returns null. That covers a null atlas, a
		// missing name, or fewer regions than numberOfFrames.
		try {
			TextureRegion[] keyFrames=new TextureRegion[numberOfFrames];
			for(int i=0;i<numberOfFrames;i++)
			keyFrames[i]=atlas.findRegions(BaseName).get(i);
			
			return new Animation(frameDuration, keyFrames);
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * create Animation from nhieu texture cua 1 sprite sheet dang multi Texture cho multiNumberOfFrame
	 * @param atlas
	 * @param baseName
	 * @param numberOfFrames
	 * @param frameDuration
	 * @return Animation
	 */
	public static Animation getFlipAnimationFromMultiTextures(TextureAtlas atlas, String baseName, int numberOfFrames, float frameDuration){
		// Unlike the method above, exceptions here reach the caller.
		TextureRegion[] keyFrames=new TextureRegion[numberOfFrames];
		for(int i=0;i<numberOfFrames;i++){
			keyFrames[i]=atlas.findRegions(baseName).get(i);
			// flip changes the atlas's own region objects. Every other user of these regions sees
			// them mirrored, and a second call flips them back.
			keyFrames[i].flip(true, false);
		}
		return new Animation(frameDuration, keyFrames);
	}
	
	/**
	 * create Animation from single one Texture cua 1 sprite sheet cho multiNumberOfFrames
	 * @param atlas
	 * @param Name
	 * @param numberOfFrames
	 * @param frameDuration
	 * @return Animation
	 */
	public static Animation getAnimationFromSingleTexture(TextureAtlas atlas,String Name,int numberOfFrames,float frameDuration){
		
		TextureRegion textureRegion=atlas.findRegion(Name);
		
		TextureRegion[] keyFrames=new TextureRegion[numberOfFrames];
	
		for(int i=0;i<numberOfFrames;i++)
		keyFrames[i]=new TextureRegion(textureRegion, (textureRegion.getRegionWidth()/numberOfFrames)*i, 0, textureRegion.getRegionWidth()/numberOfFrames, textureRegion.getRegionHeight());
	
		return new Animation(frameDuration, keyFrames);
	}
	
	/**
	 * create Animation from single one Texture cua 1 sprite sheet co nhieu dong cho multiNumberOfFrames
	 * @param atlas
	 * @param animationName
	 * @param numberOfFrames frame hien tai
	 * @param numberOfMaximumFramesInTheSheet frame tong cua sprite 
	 * @param numberOfRows //so dong cua sprite
	 * @param indexOfAnimationRow 	//dong dang xet
	 * @param frameDuration //frame tao do
	 * @return Animation
	 */
	public static Animation getAnimationFromSingleTextureMultiRows(TextureAtlas atlas,String animationName,
			int numberOfFrames,int numberOfMaximumFramesInTheSheet,int numberOfRows,int indexOfAnimationRow,float frameDuration){
		
		TextureRegion textureRegion=atlas.findRegion(animationName);
		
		TextureRegion[] keyFrames=new TextureRegion[numberOfFrames];
	
		// Each cell is width/maxFrames by height/rows, and row 0 is the top row. For example, a
		// 512x256 region with 8 frames and 4 rows, row 2, gives 64x64 frames at y 128.
		// numberOfFrames should not exceed numberOfMaximumFramesInTheSheet.
		for(int i=0;i<numberOfFrames;i++)
		keyFrames[i]=new TextureRegion(textureRegion, (textureRegion.getRegionWidth()/numberOfMaximumFramesInTheSheet)*i, 
				(textureRegion.getRegionHeight()/numberOfRows)*indexOfAnimationRow, 
				textureRegion.getRegionWidth()/numberOfMaximumFramesInTheSheet, 
				textureRegion.getRegionHeight()/numberOfRows)
				;
	
		return new Animation(frameDuration, keyFrames);
	}
	
}
