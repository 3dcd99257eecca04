/*
 * Normal attack clip of a character. The type string picks one of three behaviours: PHYSIC uses
 * per-frame hit boxes, SHOOT spawns bullets on frames that carry bullet offsets, and CAST strikes
 * the opponent at frame startCast when it is within castRange. changeAni() advances a combo
 * counter, and for certain character names it starts partway into the clip. act then cuts the
 * attack at combo-specific frames or at the clip's end and requests STAND. create must run before
 * initEffect, because initEffect reads the typeAttack that create sets.
 */
package tofu.ops.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

import tofu.ops.character.NPM;
import tofu.ops.npm.DefaultFrame;
import tofu.ops.screen.GameScreen;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.skill.Bullet;
import tofu.ops.skill.BulletAnimation;
import tofu.ops.skill.SkillEffect;
import tofu.ops.test.NewRectangle;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.ReadJsonFile;
import tofu.ops.util.StateNPC;
import tofu.ops.util.StateNPM;
import tofu.ops.util.TypeAttack;

public class AttackAnimation extends AbstractAnimation
{
    /**
     * Per-frame data; index i matches the animation's key frame index, which the SHOOT branch
     * reads through getIndexAnimation.
     */
    public ArrayList<DefaultFrame> images;

    public String type = "", effectName, bulletName = "";
    private float time;
    /**
     * Last frame index that fired a bullet, or startCast once an NPC cast has fired; -1 means
     * nothing has fired in this attack.
     */
    private int totalFrame, tmpIndexBullet = -1;
    public int startCast, castRange;

    public SkillEffect effect;
    public Bullet bullet;

    public TypeAttack typeAttack;

    /**
     * combo counts consecutive attacks; timeCombo counts the seconds since the last one.
     */
    int combo = 0;
    float timeCombo = 0;

    public void create(NPM player)
    {
        if (images != null)
            for (int i = 0; i < images.size(); i++)
                images.get(i).create();

        super.init(player);

        // A failure only prints the character name, and the animations stay unset.
        try
        {
            super.createAnimation(player, "attack", totalFrame, time);
        }
        catch (Exception e)
        {
            System.out.println("Player Error Attack Animation: " + player.name);
        }

        // Any string other than PHYSIC or SHOOT, including the default empty string, gives CAST.
        if (type.equals("PHYSIC"))
        {
            typeAttack = TypeAttack.PHYSIC;
            // PHYSIC needs images, one box per frame. setRec has to run before changePositionRec
            // so that the flipped copies exist to be shifted.
            NewRectangle[] rec = new NewRectangle[images.size()];
            for (int i = 0; i < images.size(); i++)
                rec[i] = new NewRectangle(images.get(i).collision.rec);

            setRec(rec);
            changePositionRec(player);
        }
        else if (type.equals("SHOOT"))
            typeAttack = TypeAttack.SHOOT;
        else
            typeAttack = TypeAttack.CAST;
    }

    public void initEffect(TextureAtlas atlas)
    {
        // An effect is loaded for every type; a bullet is loaded only for SHOOT.
        SkillEffect effect = ReadJsonFile.readEffect(effectName);
        effect.createEffect(atlas, effectName, 0.05f);
        this.effect = effect;

        if (typeAttack == TypeAttack.SHOOT)
        {
            bullet = ReadJsonFile.readBullet(bulletName);
            bullet.createBullet(atlas, bulletName);
        }
    }

    @Override
    protected void changeAni(boolean isLooping)
    {
        if (player.aniCur != null)
            player.aniCur.setVisible(false);
        player.aniCur = this;

        // Start time depends on the combo step. For A005, a second press within the window gives
        // combo 2 and starts at 0.4 s, and a third or later gives 0.6 s. Names not listed always
        // start at 0.
        if (player.name.equals("A005"))
        {
            if (combo == 1)
                stateTime = 0;
            else if (combo == 2)
                stateTime = 0.4f;
            else
                stateTime = 0.6f;
        }
        else if (player.name.equals("A007"))
        {
            if (combo == 1)
                stateTime = 0;
            else if (combo == 2)
                stateTime = 0.48f;
            else
                stateTime = 0.8f;
        }
        else if (player.name.equals("A008"))
        {
            if (combo == 1)
                stateTime = 0;
            else if (combo == 2)
                stateTime = 0.6f;
            else
                stateTime = 1.0f;
        }
        else if (player.name.equals("A006"))
        {
            if (combo == 1)
                stateTime = 0;
            else if (combo == 2)
                stateTime = 0.5f;
            else
                stateTime = 1.0f;
        }
        else
            stateTime = 0;
        
        if (player.direction == DirectionNPM.LEFT)
        {
            setAnimation2(aniLeft, isLooping);
            setPosition(-aniLeft.getKeyFrame(0).getRegionWidth() + player.character.centerX, -player.character.centerY);
        }
        else
        {
            setAnimation2(aniRight, isLooping);
            setPosition(-player.character.centerX, -player.character.centerY);
        }
        setVisible(true);

        player.rec = getRec(player);
    }

    /**
     * checkCombo must run first, because the start time chosen in changeAni(false) reads combo.
     */
    public void changeAni()
    {
        checkCombo();
        changeAni(false);
    }

    private void checkCombo()
    {
        // A gap longer than 1 s restarts the chain: combo goes to 0, then is incremented to 1.
        // Otherwise it grows, for example from 1 to 2 after a 0.6 s gap. timeCombo grows only for
        // a non-NPC PHYSIC attacker, so for other attackers only a finished clip resets combo.
        if (timeCombo > 1)
        {
            combo = 0;
            timeCombo = 0;
        }
        else
            timeCombo = 0;

        combo++;
    }

    public int getIndexAnimation()
    {
        // Returns -1 while no animation is set.
        if (animation != null)
            return animation.getKeyFrameIndex(stateTime);
        else
            return -1;
    }

    /**
     * Requests STAND with the same facing, hides the clip and clears the fire marker so the next
     * attack can fire again.
     */
    private void backStand()
    {
        player.setChangeState(player.direction, StateNPM.STAND);
        setVisible(false);
        tmpIndexBullet = -1;
    }

    public void act(float delta)
    {
        super.act(delta);

        if (!player.isNPC && typeAttack == TypeAttack.PHYSIC)
        {
            timeCombo += delta;
        }
        if (isVisible())
        {
            // Playing to the end resets combo to 0, so the next press begins at step 1.
            if (getAnimation().isAnimationFinished(stateTime))
            {
                backStand();
                combo = 0;
            }
            
            // Named characters cut the clip at a frame that depends on the step. For example, A005
            // ends step 1 at frame 3 and step 2 at frame 5, and later steps play to the end. These
            // cuts keep combo, so a quick next press continues the chain.
            if (player.name.equals("A005"))
            {
                if (combo == 1 && getIndexAnimation() == 3)
                    backStand();
                else if (combo == 2 && getIndexAnimation() == 5)
                    backStand();
            }
            else if (player.name.equals("A008"))
            {
                if (combo == 1 && getIndexAnimation() == 5)
                    backStand();
                else if (combo == 2 && getIndexAnimation() == 8)
                {
                    backStand();
                }
            }
            else if (player.name.equals("A007"))
            {
                if (combo == 1 && getIndexAnimation() == 5)
                    backStand();
                else if (combo == 2 && getIndexAnimation() == 9)
                {
                    backStand();
                }
            }
            else if (player.name.equals("A006"))
            {
                if (combo == 1 && getIndexAnimation() == 4)
                    backStand();
                else if (combo == 2 && getIndexAnimation() == 9)
                {
                    backStand();
                }
            }

            if (typeAttack == TypeAttack.SHOOT)
            {
                // A frame fires only when both offsets are nonzero.
                if (images.get(getIndexAnimation()).bulletX != 0 && images.get(getIndexAnimation()).bulletY != 0)
                {
                    // Fires once per frame index, even though act runs on many ticks while that
                    // frame is shown.
                    if (tmpIndexBullet != getIndexAnimation())
                    {
                        tmpIndexBullet = getIndexAnimation();
                        if (bullet != null)
                        {
                            Animation animationBullet = bullet.getAnimationCur(player.direction);
                            NewRectangle[] recBullet = bullet.getRecCur();
                            BulletAnimation bulletAnimation = new BulletAnimation(animationBullet, recBullet);
                            // Mirrors the horizontal offset for the left facing. For example,
                            // bulletX 80 and centerX 30 give 50 facing right and −50 facing left.
                            if (player.direction == DirectionNPM.LEFT)
                                bulletAnimation.addEffect(player, -images.get(getIndexAnimation()).bulletX + player.character.centerX , images.get(getIndexAnimation()).bulletY - player.character.centerY);
                            else
                                bulletAnimation.addEffect(player,images.get(getIndexAnimation()).bulletX - player.character.centerX , images.get(getIndexAnimation()).bulletY - player.character.centerY);
                            bulletAnimation.moveTo(player.direction);
                        }
                    }
                }
            }
            else if (typeAttack == TypeAttack.CAST)
            {
                // CAST strikes only while the key frame equals startCast and the attacker's range
                // is under castRange.
                if (getAnimation().getKeyFrameIndex(stateTime) == startCast)
                {
                    if (player.getRange() < castRange)
                    {
                        // An NPC opponent only has its AI state switched, once per attack, as
                        // tmpIndexBullet marks. A player opponent is hit only when standing or moving.
                        if (player.opp.isNPC)
                        {
                            if (tmpIndexBullet != startCast)
                            {
                                tmpIndexBullet = startCast;
                                player.opp.character.ai.stateAi = StateNPC.STICK_ATTACK;
                                Assets_Sound.playEffect(player.animations.attack.effectName);
                            }
                        }
                        else if (player.opp.state == StateNPM.STAND || player.opp.state == StateNPM.MOVE)
                        {
                            // Against a player opponent, switching it to BE_ATTACK makes the
                            // STAND/MOVE test fail on later ticks of the same frame, so the hit
                            // lands once.
                            player.animations.attack.effect.addEffect(player.opp);
                            Assets_Sound.playEffect(player.animations.attack.effectName);
                            
                            player.opp.setChangeState(DirectionNPM.getDirectionFlip(player), StateNPM.BE_ATTACK);
                            // Damage goes through the shared UI values, which are then copied onto
                            // the opponent.
                            GameScreen.ui.setHeart(player.character.config.attackDamage);
                            GameScreen.ui.setRage();
                            player.opp.curHeart = GameScreen.ui.curHeart;
                            player.opp.curRage = GameScreen.ui.curRage;
                        }
                    }
                }
            }
            
        }
    }
}
