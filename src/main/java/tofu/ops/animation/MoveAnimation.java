/*
 * Looping run clip with per-frame collision boxes. While visible, it moves the character
 * horizontally by character.speed on every act tick in its facing direction. Boxes are built after
 * the animation because setRec needs the left clip's frame width.
 */
package tofu.ops.animation;

import java.util.ArrayList;

import tofu.ops.character.NPM;
import tofu.ops.npm.DefaultFrame;
import tofu.ops.test.NewRectangle;
import tofu.ops.util.DirectionNPM;

public class MoveAnimation extends AbstractAnimation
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

    /**
     * Public so the move clip can be rebuilt; it expects images to have been created.
     */
    public void init(NPM player)
    {
        super.init(player);

        super.createAnimation(player, "run", totalFrame, time);

        NewRectangle[] rec = new NewRectangle[images.size()];
        for (int i = 0; i < images.size(); i++)
            rec[i] = new NewRectangle(images.get(i).collision.rec);

        setRec(rec);
        changePositionRec(player);
    }

    public void changeAni()
    {
        super.changeAni(true);
    }

    public void act(float delta)
    {
        super.act(delta);

        if (isVisible())
        {
            // The step is per tick, not scaled by delta or by slow motion, and any facing other
            // than RIGHT moves left.
            if (player.direction == DirectionNPM.RIGHT)
                player.setX(player.getX() + player.character.speed);
            else
                player.setX(player.getX() - player.character.speed);
        }
    }
}
