/*
 * Base for one clip of a character: it holds a right-facing animation and a mirrored left-facing
 * one, both built from the character's atlas, plus per-frame collision boxes for each facing. init
 * attaches the actor to the character, hidden. Then createAnimation, setRec and changePositionRec
 * must run in that order: setRec reads the width of aniLeft's first frame, and changePositionRec
 * shifts the flipped array that setRec builds. changeAni hides the character's previous current
 * clip and makes this one current. It restarts time, picks the clip for the facing, and publishes
 * the matching boxes into player.rec.
 */
package tofu.ops.animation;

import com.badlogic.gdx.graphics.g2d.Animation;

import kid.fw.TfsAnimation;
import kid.fw.TfsCreateAnimations;

import tofu.ops.character.NPM;
import tofu.ops.test.NewRectangle;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.MyUtil;

public class AbstractAnimation extends TfsAnimation
{
    public Animation aniLeft, aniRight;

    NPM player;

    /**
     * Boxes for the right-facing clip, one per frame; recFlip holds the mirrored boxes, with the
     * same length and indexes.
     */
    private NewRectangle[] rec;
    private NewRectangle[] recFlip;

    public void init(NPM player)
    {
        this.player = player;
        this.setVisible(false);
        player.addActor(this);
    }

    public void createAnimation(NPM player, String nameAni, int totalFrame, float time)
    {
        aniRight = TfsCreateAnimations.getAnimationFromMultiTextures(player.atlas, nameAni, totalFrame, time);
        aniLeft = TfsCreateAnimations.getFlipAnimationFromMultiTextures(player.atlas, nameAni, totalFrame, time);
    }

    public NewRectangle[] getRec(NPM player)
    {
        // Any direction other than LEFT gets the unflipped boxes.
        return player.direction == DirectionNPM.LEFT ? recFlip : rec;
    }

    public void setRec(AbstractAnimation skill)
    {
        // The arrays are shared, not copied, so a later shift through either owner moves both.
        this.rec = skill.rec;
        this.recFlip = skill.recFlip;
    }

    public void setRec(NewRectangle[] rec)
    {
        // A null argument leaves both arrays as they were.
        if (rec != null)
        {
            this.rec = rec;
            recFlip = new NewRectangle[rec.length];
            for (int i = 0; i < rec.length; i++)
            {
                // Mirroring uses the width of the left clip's first frame, so aniLeft must already
                // exist here.
                recFlip[i] = this.rec[i].getRecFlip(aniLeft.getKeyFrame(0).getRegionWidth());
            }
        }
    }

    public void changePositionRec(NPM player)
    {
        if (rec != null)
        {
            for (int i = 0; i < rec.length; i++)
            {
                // Makes boxes relative to the character centre. For example, x 40 with centerX 30
                // becomes 10, and a flipped x of 40 with frame width 100 becomes 40 − 100 + 30 =
                // −30. Each call shifts the stored boxes again.
                this.rec[i].setX(this.rec[i].getX() - player.character.centerX);
                this.rec[i].setY(this.rec[i].getY());
                this.recFlip[i].setX(recFlip[i].getX() - aniLeft.getKeyFrame(0).getRegionWidth() + player.character.centerX);
                this.recFlip[i].setY(recFlip[i].getY());
            }
        }
    }
    
    protected void changeAni(boolean isLooping)
    {
        if(player.aniCur != null)
        {
            player.aniCur.setVisible(false);
        }
        
        player.aniCur = this;
        stateTime = 0;
        if (player.direction == DirectionNPM.LEFT)
        {
            setAnimation2(aniLeft, isLooping);
            // Offsets the mirrored frame so the centre lines up. For example, frame width 100 and
            // centerX 30 put the clip at x −70.
            setPosition(-aniLeft.getKeyFrame(0).getRegionWidth()+player.character.centerX, -player.character.centerY);
        }
        else
        {
            setAnimation2(aniRight, isLooping);
            setPosition(-player.character.centerX, -player.character.centerY);
        }
        setVisible(true);
        
        // Collision checks on the character then use this clip's boxes for the current facing.
        player.rec = getRec(player);
    }

    public void act(float delta)
    {
        // In slow motion, time advances at half rate, so every frame lasts twice as long.
        if(MyUtil.slowTime)
            stateTime += delta/2;
        else
            stateTime += delta;
    }
}
