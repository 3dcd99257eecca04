/*
 * Special attack that may open with an intro "rage" clip drawn at double size beside the camera.
 * When the intro finishes, the specialAttack clip starts through the base changeAni. The type
 * string splits behaviour into PHYSIC, SHOOT or CAST, as in the normal attack. When the main clip
 * ends, act hides the black background, restores the scene state saved in GameScreen.oldState,
 * clears slow motion, requests STAND and resets the rage button.
 */
package tofu.ops.animation;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;

import kid.fw.TfsAnimation;
import kid.fw.TfsCreateAnimations;

import tofu.ops.character.NPM;
import tofu.ops.npm.DefaultFrame;
import tofu.ops.screen.GameScreen;
import tofu.ops.screen.sound.Assets_Sound;
import tofu.ops.skill.Bullet;
import tofu.ops.skill.BulletAnimation;
import tofu.ops.skill.SkillEffect;
import tofu.ops.test.NewRectangle;
import tofu.ops.util.DirectionNPM;
import tofu.ops.util.MyUtil;
import tofu.ops.util.ReadJsonFile;
import tofu.ops.util.StateNPC;
import tofu.ops.util.StateNPM;

public class RageAnimation extends AbstractAnimation
{
    public ArrayList<DefaultFrame> images;

    private float time;
    private int totalFrame;
    public String type, bulletName = "";
    private TypeAttack typeAttack;
    private int tmpIndexBullet = -1;

    public int startCast, castRange;

    public SkillEffect effect;
    public Bullet bullet;
    public String effectName;

    /**
     * Local enum, separate from the TypeAttack used by the normal attack.
     */
    private enum TypeAttack
    {
        PHYSIC, SHOOT, CAST
    };

    public void create(NPM player)
    {
        if (images != null)
            for (int i = 0; i < images.size(); i++)
                images.get(i).create();

        super.init(player);

        super.createAnimation(player, "specialAttack", totalFrame, time);

        if (type.equals("PHYSIC"))
            typeAttack = TypeAttack.PHYSIC;
        else if (type.equals("SHOOT"))
            typeAttack = TypeAttack.SHOOT;
        else
            typeAttack = TypeAttack.CAST;

        if (typeAttack == TypeAttack.PHYSIC)
        {
            NewRectangle[] rec = new NewRectangle[images.size()];
            for (int i = 0; i < images.size(); i++)
                rec[i] = new NewRectangle(images.get(i).collision.rec);

            setRec(rec);
            changePositionRec(player);
        }
        
        // The intro has 4 frames at 0.1 s, so it lasts 0.4 s; when the atlas yields nothing,
        // changeAni starts the main clip directly.
        Animation rageAnimation = TfsCreateAnimations.getAnimationFromMultiTextures(player.atlas, "rage", 4, 0.1f);
        if (rageAnimation != null)
        {
            aniRage = new TfsAnimation();
            aniRage.setAnimation(rageAnimation, false);
            aniRage.setSize(aniRage.getWidth() * 2, aniRage.getHeight() * 2);
            aniRage.setVisible(false);
            player.addActor(aniRage);
        }
    }

    public void initEffect(TextureAtlas atlas)
    {
        SkillEffect effect = ReadJsonFile.readEffect(effectName);
        effect.createEffect(atlas, effectName, 0.05f);
        this.effect = effect;

        if (typeAttack == TypeAttack.SHOOT)
        {
            bullet = ReadJsonFile.readBullet(bulletName);
            bullet.createBullet(atlas, bulletName);
        }
    }

    TfsAnimation aniRage;

    public void changeAni()
    {
        // The black background is shown on both paths and cleared only when the main clip ends.
        GameScreen.showBlackBG = true;
        if (aniRage != null)
        {
            aniRage.stateTime = 0;
            aniRage.setVisible(true);
            // Local offsets cancel the player's position, so x lands at cameraX − 400 in the
            // player's parent space. For example, cameraX 500 and player x 300 give a local x of
            // −200. act repeats this so the intro follows the camera.
            aniRage.setPosition(-400+GameScreen.getCameraX() - player.getX(), - player.getY()+player.getHeight()/2 - aniRage.getHeight()/2);
        }
        else
        {
            super.changeAni(false);
            player.checkAtt = true;
        }
    }

    public void act(float delta)
    {
        super.act(delta);

        if (isVisible())
        {
            // checkAtt is set again on every tick while the main clip is visible.
            player.checkAtt = true;

            if (getAnimation().isAnimationFinished(stateTime))
            {
                GameScreen.showBlackBG = false;
                GameScreen.stateScene = GameScreen.oldState;
                MyUtil.slowTime = false;
                tmpIndexBullet = -1;
                player.setChangeState(player.direction, StateNPM.STAND);
                setVisible(false);
                GameScreen.resetBtnRage();
            }

            // A clip that finished above fires no more bullets.
            if (typeAttack == TypeAttack.SHOOT && isVisible())
            {
                if (images.get(getIndexAnimation()).bulletX != 0 && images.get(getIndexAnimation()).bulletY != 0)
                {
                    if (bullet != null && tmpIndexBullet != getIndexAnimation())
                    {
                        tmpIndexBullet = getIndexAnimation();
                        Animation animationBullet = bullet.getAnimationCur(player.direction);
                        NewRectangle[] recBullet = bullet.getRecCur();
                        BulletAnimation bulletAnimation = new BulletAnimation(animationBullet, recBullet);
                        if (player.direction == DirectionNPM.LEFT)
                            bulletAnimation.addEffect(player, -images.get(getIndexAnimation()).bulletX + player.character.centerX, images.get(getIndexAnimation()).bulletY - player.character.centerY);
                        else
                            bulletAnimation.addEffect(player, images.get(getIndexAnimation()).bulletX - player.character.centerX, images.get(getIndexAnimation()).bulletY - player.character.centerY);
                        bulletAnimation.moveTo(player.direction);
                    }
                }
            }
            else if (typeAttack == TypeAttack.CAST)
            {
                if (getAnimation().getKeyFrameIndex(stateTime) == startCast)
                {
                    // An NPC caster affects only its one opponent. A player caster sets every
                    // listed opponent within castRange to STICK_ATTACK, and does so on each tick
                    // whose frame is startCast.
                    if (player.isNPC)
                    {
                        if (player.getRange() < castRange)
                        {
                            if (player.opp.isNPC)
                            {
                                player.opp.character.ai.stateAi = StateNPC.STICK_ATTACK;

                                Assets_Sound.playEffect(player.animations.rage.effectName);
                            }
                            else if (player.opp.state == StateNPM.STAND || player.opp.state == StateNPM.MOVE)
                            {
                                player.animations.rage.effect.addEffect(player.opp);
                                Assets_Sound.playEffect(player.animations.rage.effectName);

                                player.opp.setChangeState(DirectionNPM.getDirectionFlip(player), StateNPM.BE_ATTACK);
                                GameScreen.ui.setHeart(player.character.config.specialAttackDamage);
                                GameScreen.ui.setRage();
                                player.opp.curHeart = GameScreen.ui.curHeart;
                                player.opp.curRage = GameScreen.ui.curRage;
                            }
                        }
                    }
                    else
                    {
                        if (player.opps != null)
                        {
                            for (int i = 0; i < player.opps.size(); i++)
                            {
                                // Range is truncated before the comparison; for example, 149.9
                                // becomes 149 and passes a castRange of 150.
                                int range = (int) player.getRange(player.opps.get(i));
                                if (range < castRange)
                                {
                                    player.opps.get(i).character.ai.stateAi = StateNPC.STICK_ATTACK;

                                    Assets_Sound.playEffect(player.animations.rage.effectName);
                                }
                            }
                        }
                    }
                }
            }
        }

        // This runs even while the main clip is hidden. When the intro ends, the main clip starts
        // and the intro is hidden, so this block runs no more.
        if (aniRage != null && aniRage.isVisible())
        {
            aniRage.setPosition(-400+GameScreen.getCameraX() - player.getX(), - player.getY()+player.getHeight()/2 - aniRage.getHeight()/2);
            if(aniRage.getAnimation().isAnimationFinished(aniRage.stateTime))
            {
                super.changeAni(false);
                player.checkAtt = true;
                aniRage.setVisible(false);
            }
        }
    }

    /**
     * After this call, changeAni skips the intro and starts the main clip directly.
     */
    public void setAniRage_null()
    {
        aniRage = null;
    }
}
