/*
 * Looping idle clip with per-frame collision boxes. Its boxes are also taken over by the block and
 * hit clips when they start. As in the run clip, the animation is built before the boxes, because
 * setRec needs the left clip's frame width.
 */
package tofu.ops.animation;

import java.util.ArrayList;

import tofu.ops.character.NPM;
import tofu.ops.npm.DefaultFrame;
import tofu.ops.test.NewRectangle;

public class StandAnimation extends AbstractAnimation
{
    public ArrayList<DefaultFrame> images;

    private float time;
    private int totalFrame;

    public void create(NPM player)
    {
        for (int i = 0; i < images.size(); i++)
            images.get(i).create();

        init(player);
    }

    public void init(NPM player)
    {
        super.init(player);

        // A failure only prints the name, and the boxes are still built afterwards from aniLeft.
        try
        {
            super.createAnimation(player, "stand", totalFrame, time);
        }
        catch (Exception e)
        {
            System.out.println("Player Error Stand Animation: " + player.name);
        }

        NewRectangle[] rec = new NewRectangle[images.size()];

        for (int i = 0; i < images.size(); i++)
            rec[i] = new NewRectangle(images.get(i).collision.rec);

        setRec(rec);
        changePositionRec(player);
    }

    /**
     * Loops, unlike the attack and passive clips, which start non-looping.
     */
    public void changeAni()
    {
        super.changeAni(true);
    }

    public void act(float delta)
    {
        super.act(delta);
    }
}
