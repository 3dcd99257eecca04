/*
 * Holds a character's clips and switches between them when its state or facing changes. create
 * builds stand, then move if present, block and beAttack from fixed frame names, then attack, then
 * rage if present. createEffect loads the attack effect and any rage effect after that.
 * setChangeState stores the new state and facing on the player, starts the matching clip, and sets
 * the checkAtt and checkReAtt flags.
 */
package tofu.ops.animation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import kid.fw.TfsAnimation;

import tofu.ops.character.NPM;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.StateNPM;

public class CharacterAnimation
{
    public MoveAnimation move;
    public StandAnimation stand;
    public AttackAnimation attack;
    public RageAnimation rage;
    public PassiveAnimation beAttack, block;

    TfsAnimation aniCur;

    NPM player;

    public void create(NPM player)
    {
        this.player = player;
        stand.create(player);

        if (move != null)
            move.create(player);

        block = new PassiveAnimation();
        block.init(player, "block");
        
        beAttack = new PassiveAnimation();
        beAttack.init(player, "beAttack");

        attack.create(player);
        if(rage != null)    rage.create(player);
    }

    public void createEffect(TextureAtlas atlas)
    {
        attack.initEffect(atlas);
        if (rage != null)
            rage.initEffect(atlas);
    }
    
    public void setChangeState(DirectionNPM direction, StateNPM state)
    {
        // Repeating the same state and facing does nothing, so an attack in progress is not
        // restarted; a change of facing alone restarts the clip.
        if (player.state != state || player.direction != direction)
        {
            player.direction = direction;
            player.state = state;

            // Only ATTACK sets checkAtt true here; MOVE and STAND are the only states that set
            // checkReAtt true.
            if (player.state == StateNPM.ATTACK)
            {
                attack.changeAni();
                player.checkReAtt = false;
                player.checkAtt = true;
            }
            else if (player.state == StateNPM.BE_ATTACK)
            {
                // Knockback: the character slides 50 units away from its facing over 0.2 s,
                // alongside the hit clip.
                if (direction == DirectionNPM.LEFT)
                    player.addAction(Actions.moveBy(50, 0, 0.2f));
                else
                    player.addAction(Actions.moveBy(-50, 0, 0.2f));
                
                beAttack.changeAni();
                player.checkReAtt = false;
                player.checkAtt = false;
            }
            else if (player.state == StateNPM.BLOCK)
            {
                block.changeAni();
                player.checkReAtt = false;
                player.checkAtt = false;
            }
            else if (player.state == StateNPM.RAGE_ATTACK)
            {
                // rage is used here without a null check, although create allows it to be absent.
                rage.changeAni();
                player.checkReAtt = false;
                player.checkAtt = false;
            }
            else if (player.state == StateNPM.MOVE)
            {
                move.changeAni();
                player.checkReAtt = true;
                player.checkAtt = false;
            }
            else if (player.state == StateNPM.STAND)
            {
                stand.changeAni();
                player.checkReAtt = true;
                player.checkAtt = false;
            }
        }
    }
}
