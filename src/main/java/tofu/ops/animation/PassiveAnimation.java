/*
 * Single-frame clip used for blocking and for being hit; it borrows the stand clip's boxes and can
 * return the character to STAND after a short time.
 */
package tofu.ops.animation;

import tofu.ops.character.NPM;
import tofu.ops.util.StateNPM;

public class PassiveAnimation extends AbstractAnimation
{
    public void init(NPM player, String nameFrame)
    {
        super.init(player);
        super.createAnimation(player, nameFrame, 1, 1f);
    }

    public void changeAni()
    {
        setRec(player.animations.stand.getRec(player));
        super.changeAni(false);
    }
    
    public void act(float delta)
    {
        super.act(delta);

        // Times out a hit reaction while health is above 0, and a block only for an NPC. stateTime
        // also advances in super.act, so at delta 1/60 it gains 1/30 per tick and reaches 0.5
        // after about 15 ticks.
        if (isVisible() && !(player.state == StateNPM.BE_ATTACK && player.character.config.health <= 0) && (player.state == StateNPM.BE_ATTACK || player.state == StateNPM.BLOCK && player.isNPC))
        {
            stateTime += delta;
            if (stateTime >= 0.5)
            {
                player.setChangeState(player.direction, StateNPM.STAND);
            }
        }
    }
}
