/*
 * Simulates and draws the player's 20x19 sprite for one game screen. update runs one tick in a
 * fixed order: animation and energy drain, vertical motion, resolution of ground, knockback and
 * bounce states, probes against screen edges and level-specific geometry that set collided, a
 * response chosen by collisionSide, then horizontal steering and the death check. paint draws the
 * body, extra sprite frames for keys and ground contact, the pad-landing popup and the explosion
 * from the state update left, and it clears hardLanding after drawing the crash frame. Both read
 * and write the shared GameCanvas (keys, level, pads, score), and the static flags falling,
 * frameFlip and showEffect are shared by every Player instance.
 */
import javax.microedition.lcdui.Graphics;

public final class Player {

    public GameCanvas stage;
    public int posX;
    public int posY;
    public int landY;
    /**
     * Upper clamp for posY while falling; set to the player's own posY on a hit from below, and
     * reset to 0 on any tick with no collision.
     */
    public int platformY;
    /**
     * Positive values move the sprite up, because every integration step subtracts it from posY.
     */
    public int velocityY;
    public int gravity;
    public int velocityX;
    /**
     * Drained by movement in update; reaching 0 (together with power) starts the death sequence.
     */
    public int energy;
    public int tick;
    /**
     * Drained by hard collisions and bounces in proportion to speed, and forced to 0 by tall
     * objects on levels 14 and 15.
     */
    public int power;
    public int deathFrame;
    /**
     * Cycles 0..6 in update and selects the eye pixel and ground frames in paint.
     */
    public byte animFrame;
    /**
     * Static, so a new Player shares it with any other instance; the constructor resets it.
     */
    public static boolean falling;
    public boolean sprinting;
    public boolean movingLeft;
    public boolean movingRight;
    public boolean boosted;
    public boolean knockedBack;
    public boolean bounced;
    public boolean onGround;
    /**
     * Once a pickup has been latched by checkPickups, further fire presses skip the scan.
     */
    public boolean hitChecked;
    public boolean collided;
    /**
     * Toggled by both update (ground damping) and paint (alternating frames), so the damping rate
     * depends on how often paint runs.
     */
    public static boolean frameFlip = true;
    // side of the last collision, -1 when none
    public int collisionSide;
    /**
     * Set when a collision or bounce happens at speed; paint draws the crash frame once and clears
     * it.
     */
    public boolean hardLanding;
    public boolean dying;
    public static boolean showEffect;
    
    /**
     * Cleared on the first dying paint when sound is on.
     */
    public boolean firstFrame = true;

    public Player(int startX, int startY, GameCanvas canvas) {
        animFrame = 0;
        posX = 0;
        posY = 0;
        gravity = 1;
        stage = canvas;
        posX = startX;
        posY = startY;
        platformY = 0;
        landY = platformY;
        energy = 100;
        tick = 0;
        // Normal mode always starts with full power; expert mode starts from whatever fuel the
        // canvas carries.
        if (!stage.expertMode) {
           power = 100;
        } else {
		power = stage.fuelLevel;
		}
        velocityY = 0;
        velocityX = 0;
        collisionSide = -1;
        collided = false;
        hardLanding = false;
        // Static flags outlive the previous Player, so they are reset here rather than by default
        // initialisation.
        falling = false;
        boosted = false;
        sprinting = false;
        showEffect = false;
        // Starts the popup offset at 2, the value paint counts up from in steps of 2.
        GameCanvas.scoreAnimOffset = 2;
        GameCanvas.pointsEarned = 0;
    }

    public final void update() {
        try {
		// With canRun false the tick does nothing at all, so position, timers and drains all
		// pause.
		if (!stage.canRun) {
			return;
		}
		// Wraps after 6, so animFrame takes the seven values 0..6.
		if (animFrame >= 6) {
			animFrame = 0;
		} else {
			animFrame++;
		}
		tick++;
		// Sprinting costs 1 energy every 2 ticks; holding left or right costs 1 more every 5
		// ticks, and energy never drops below 0 here.
		if (sprinting && tick % 2 == 0 && energy > 0) {
			energy--;
		}
		if ((stage.leftPressed || stage.rightPressed) && tick % 5 == 0) {
			if (energy > 0) {
				energy--;
			}
		}
		if (stage.firePressed) {
			// Pickup scan only runs while fire is held; the scan itself latches the first match.
			checkPickups();
		}
		if (falling) {
			// Boost adds 3 per tick on levels 6 to 10 and 2 elsewhere, before gravity is applied.
			if (boosted) {
				if (stage.currentLevel > 5 && stage.currentLevel <= 10) {
					velocityY = velocityY+ 3;
				} else {
					velocityY = velocityY+ 2;
				}
			}
			// With both moving flags set while on ground, vertical integration is skipped for this
			// tick.
			if (movingLeft && movingRight && onGround) {
				
			} else if (stage.currentLevel <= 5) {
				// Levels up to 10 move by a quarter of velocityY, or half when sprinting. Example:
				// velocityY 8, not sprinting, gravity 1 gives posY -= 2 and velocityY becomes 7.
				if (!sprinting) {
					posY = posY - velocityY/4;
					velocityY = velocityY - gravity;
				} else {
					posY = posY - velocityY/2;
					velocityY = velocityY - gravity;
				}
			} else if (stage.currentLevel > 5 && stage.currentLevel <= 10) {
				if (!sprinting) {
					posY = posY - velocityY/4;
					velocityY = velocityY - gravity;
				} else {
					posY = posY - velocityY/2;
					velocityY = velocityY - gravity;
				}
			} else if (sprinting) {
				posY = posY - velocityY;
				velocityY = velocityY - gravity;
			} else {
				posY = posY - velocityY/2;
				velocityY = velocityY - gravity;
			}
			// Passing below landY snaps onto it and ends the fall and sideways motion.
			if (posY > landY) {
				posY = landY;
				movingLeft = false;
				movingRight = false;
				falling = false;
			}
			// Keeps the sprite from rising above platformY; with platformY 0 this is the top of
			// the screen.
			if (posY <= platformY) {
				posY = platformY;
			}
		}
		// On ground with no pending bounce or knockback, upward speed decays by 1 every other tick
		// via frameFlip and downward speed recovers by 2 per tick until it reaches 0.
		if (onGround && !bounced && !knockedBack) {
			if (velocityY < 0) {
				velocityY = velocityY + 2;
			} else if (velocityY > 0) {
				if (frameFlip) {
					velocityY = velocityY - 1;
					frameFlip = false;
				} else if (!frameFlip) {
					frameFlip = true;
				}
			} else if (velocityY == 0) {
				falling = false;
				velocityY = 0;
			}
		} else if (knockedBack) {
			velocityY = velocityY / 6;
			posY = posY + velocityY;
			velocityY = velocityY - gravity;
			if (velocityY >= 0) {
				movingRight = false;
				movingLeft = false;
				velocityY = 0;
				posY = landY;
			}
			// Knockback lasts a single tick and hands over to the normal fall.
			knockedBack = false;
			falling = true;
		} else if (bounced) {
			// Bounce cost is abs(2*vy + 2*vx)/2, i.e. abs(vy + vx). Example: vy 4, vx 2 costs 6
			// power, then velocityY becomes 4/4 - 1 = 0.
			if (power > 0 && !stage.invincible) {
				power = power - Math.abs(velocityY*2+velocityX*2)/2;
			}
			hardLanding = true;
			velocityY = velocityY / 4 - gravity;
			posY = posY - velocityY;
			bounced = false;
			falling = true;
		}
		// Left screen edge probe: pushes the sprite right by 1 per tick while it overlaps and
		// never lets posX go negative.
		if (stage.collides(1, 1, 0, stage.screenHeight, posX, posY, 20, 19, 0, 0, 1)) {
			collided = true;
			posX++;
			if (posX < 0) {
				posX = 0;
			}
		} else if (stage.collides(stage.screenWidth, 0, 0, stage.screenHeight, posX, posY, 20, 19,
				0, 0, 1)) {
			collided = true;
			// Right edge snaps the 20-wide box to one pixel inside the screen width.
			if (posX + 20 > stage.screenWidth) {
				posX = stage.screenWidth - 20 - 1;
			}
		} else if (GameCanvas.overlaps(posX, posY, 20, 19, 0, 0, stage.screenWidth, 0)) {
			if (posY < 0) {
				posY = 0;
			}
			platformY = posY;
			collided = true;
			if (velocityY > 0) {
				bounced = true;
				falling = false;
			} else {
				velocityY = velocityY - 2;
			}
		}
		// Obstacle widths are stored in units scaled by 10 on levels up to 5 and by 27 on levels 6
		// to 9; level 10 and up use the raw width. Only the first hit obstacle is resolved per
		// tick.
		for (byte i = 0; i < stage.obstacleCount; i++) {
			if (stage.currentLevel <= 5) {
				if (stage.collides(stage.obs[i].x, stage.obs[i].y,
						stage.obs[i].width * 10, stage.obs[i].height, posX,
						posY, 20, 19, 0, 0, 1)) {
					collided = true;
					// Sides 4 and 6 push the sprite just below the obstacle; sides 5 and 7 rest it
					// on top.
					if (posY < stage.obs[i].y + stage.obs[i].height
							&& (collisionSide == 4 || collisionSide == 6)) {
						posY = stage.obs[i].y + stage.obs[i].height + 2;
					} else if (posY + 19 > stage.obs[i].y
							&& (collisionSide == 5 || collisionSide == 7)) {
						posY = stage.obs[i].y - 19;
					}
					break;
				}
			} else if (stage.currentLevel > 5 && stage.currentLevel < 10) {
				if (stage.collides(stage.obs[i].x, stage.obs[i].y,
						stage.obs[i].width * 27, stage.obs[i].height, posX,
						posY, 20, 19, 0, 0, 1)) {
					collided = true;
					if (posY < stage.obs[i].y + stage.obs[i].height
							&& (collisionSide == 4 || collisionSide == 6)) {
						posY = stage.obs[i].y + stage.obs[i].height + 2;
					} else if (posY + 19 > stage.obs[i].y
							&& (collisionSide == 5 || collisionSide == 7)) {
						posY = stage.obs[i].y - 19;
					}
					break;
				}
			} else if (stage.collides(stage.obs[i].x, stage.obs[i].y,
					stage.obs[i].width, stage.obs[i].height, posX, posY, 20,
					19, 0, 0, 1)) {
				collided = true;
				if (posY < stage.obs[i].y + stage.obs[i].height
						&& (collisionSide == 4 || collisionSide == 6)) {
					// Unlike the scaled branches, no 2-pixel gap is added below the obstacle here.
					posY = stage.obs[i].y + stage.obs[i].height;
				} else if (posY + 19 > stage.obs[i].y
						&& (collisionSide == 5 || collisionSide == 7)) {
					posY = stage.obs[i].y - 19;
				}
				break;
			}
		}
		// Every pad hit rests the sprite on that pad, but the scoring test below always looks at
		// the pad at currentPad, not the pad that was hit.
		for (byte i = 0; i < stage.padCount; i++) {
			if (stage.collides(stage.pads[i].x, stage.pads[i].y,
					stage.pads[i].width, stage.pads[i].height, posX, posY, 20, 19,
					0, 0, 1)) {
				collided = true;
				if (posY + 19 > stage.pads[i].y
						&& (collisionSide == 5 || collisionSide == 7)) {
					posY = stage.pads[i].y - 19;
				}
				// A scoring landing needs the box inset 4 pixels inside the current pad on both
				// sides, its bottom at or within 5 pixels above the pad top, no upward or sideways
				// speed, no hard landing and the level not yet complete.
				if (posX + 4 > stage.pads[stage.currentPad].x
						&& posX + 20 - 4 < stage.pads[stage.currentPad].x
								+ stage.pads[stage.currentPad].width
						&& posY + 19 <= stage.pads[stage.currentPad].y
						&& posY > stage.pads[stage.currentPad].y - 19 - 5
						&& velocityY >= 0 && velocityX == 0 && !hardLanding
						&& !stage.levelComplete) {
					showEffect = true;
					if (stage.isSoundOn) {
						stage.stopSound();
						stage.playSound((byte) 2);
					}
					// Landing on the last pad ends the level and shows the scoreboard; otherwise
					// the next pad becomes the target and its flash restarts.
					if (stage.currentPad + 1 == stage.padCount) {
						GameCanvas.showScoreBoard = true;
						stage.levelComplete = true;
						stage.loadImages();
					} else {
						stage.currentPad++;
						GameCanvas.flashing = true;
						GameCanvas.flashTmr = 0;
					}
					GameCanvas.scoreX = posX + 10;
					GameCanvas.pointsAwardedThisStep = 100;
					// Each scoring landing adds 100 and stops all motion so the same landing is
					// not counted by a sliding sprite.
					GameCanvas.score += GameCanvas.pointsAwardedThisStep;
					velocityY = 0;
					velocityX = 0;
					falling = false;
					movingLeft = false;
					movingRight = false;
				}
			}
		}
		if (stage.currentLevel == 1 || stage.currentLevel == 3 || stage.currentLevel == 4) {
			for (byte i = 0; i < stage.markerX.length; i++) {
				// Markers are offsets relative to largeObject; the probe uses a 16-wide box
				// shifted 2 pixels in, and any hit resets landY to the current posY.
				if (stage.collides(stage.largeObject.x + stage.markerX[i],
						stage.largeObject.y + stage.markerY[i], stage.markerWidths[i],
						stage.markerHeights[i], posX + 2, posY, 16, 19, 0, 0, 1)) {
					landY = posY;
					collided = true;
					break;
				}
			}
		}
		if (stage.currentLevel == 5) {
			for (byte i = 0; i < stage.titleX.length; i++) {
				// Title rectangles are measured from the right screen edge, hence screenWidth
				// minus titleX.
				if (stage.collides(stage.screenWidth - stage.titleX[i], stage.titleY[i],
						stage.titleWidths[i], stage.titleHeights[i], posX, posY, 20, 19,
						0, 0, 1)) {
					collided = true;
					break;
				}
			}
		}
		if (stage.currentLevel == 2 || stage.currentLevel == 3 || stage.currentLevel == 4) {
			for (byte i = 0; i < stage.postCount; i++) {
				if (stage.collides(stage.posts[i].x, stage.posts[i].y,
						stage.posts[i].width, stage.posts[i].height, posX + 2, posY,
						16, 19, 0, 0, 2)) {
					// Landing on a post leaves a 2-pixel gap above it.
					if (posY+19 >= stage.posts[i].y && (collisionSide == 5 || collisionSide == 7)) {
						posY = (stage.posts[i].y - 19) - 2;
					}
					collided = true;
					break;
				}
			}
		}
		if (stage.currentLevel == 2 || stage.currentLevel == 4) {
			// Two boxes are probed for the shooter: its 32x31 body, which can be landed on, and a
			// narrower column below it that only counts as a collision.
			if (stage.collides(stage.shooter.x, stage.shooter.y, 32,
					31, posX + 2, posY, 16, 19, 0, 0, 2)) {
				if (posY+19 >= stage.shooter.y && (collisionSide == 5 || collisionSide == 7)) {
					posY = (stage.shooter.y - 19) - 2;
				}
				collided = true;
			}
			if (stage.collides(stage.shooter.x + 5, stage.shooter.y + 31,
					20, 54, posX + 2, posY, 16, 19, 0, 0, 1)) {
				collided = true;
			}
		}
		// Box is shrunk by 2 in width and by 5 in height and offset 2 down from the object's
		// origin.
		if (stage.currentLevel == 4
				&& stage.collides(stage.bigObstacle.x, stage.bigObstacle.y + 2, stage.bigObstacle.width - 2,
						stage.bigObstacle.height - 5, posX + 2, posY, 16, 19, 0, 0, 1)) {
			collided = true;
		}
		if (stage.currentLevel == 6 || stage.currentLevel == 9) {
			if (stage.collides(stage.structureX, stage.structureY, 21, 15, posX, posY,
					20, 19, 0, 0, 1)) {
				collided = true;
				// Height of creature frame 11 is used as the structure's height when pushing the
				// sprite underneath it.
				if (posY + 19 > stage.structureY
						&& (collisionSide == 5 || collisionSide == 7)) {
					posY = stage.structureY - 19;
				} else if (posY < stage.structureY + stage.creatureFrameHeights[11]
						&& (collisionSide == 4 || collisionSide == 6)) {
					posY = stage.structureY + stage.creatureFrameHeights[11];
				}
			}
			// Separate thin column under the structure only flags a collision.
			if (stage.collides(stage.structureX + 18 - 2, stage.structureY + 13, 3,
					44, posX, posY, 20, 19, 0, 0, 1)) {
				collided = true;
			}
		}
		if (stage.currentLevel == 6 || stage.currentLevel == 8) {
			for (byte i = 0; i < stage.towerCount; i++) {
				// Only a 6x26 strip offset from each tower's origin is solid.
				if (stage.collides(stage.towers[i].x + 6,
						stage.towers[i].y + 1, 6, 26, posX, posY, 20,
						19, 0, 0, 1)) {
					collided = true;
					if (posY + 19 > stage.towers[i].y
							&& (collisionSide == 5 || collisionSide == 7)) {
						posY = stage.towers[i].y - 19;
					}
					break;
				}
			}
		}
		if (stage.currentLevel == 10) {
			if (stage.collides(138, 75, stage.creatureFrameWidths[14], stage.creatureFrameHeights[14],
					posX, posY, 20, 19, 0, 0, 1)) {
				collided = true;
			}
		}
		// Small post widths are scaled by 8.
		if (stage.currentLevel > 11) {
			for (byte i = 0; i < stage.smallPostCount; i++) {
				if (stage.collides(stage.smallPosts[i].x, stage.smallPosts[i].y,
						stage.smallPosts[i].width * 8, stage.smallPosts[i].height, posX, posY,
						20, 19, 0, 0, 1)) {
					collided = true;
					if (posY + 19 > stage.smallPosts[i].y
							&& (collisionSide == 5 || collisionSide == 7)) {
						posY = stage.smallPosts[i].y - 19;
					}
					break;
				}
			}
		}
		if (stage.currentLevel == 11) {
			for (byte i = 0; i < stage.level11BlockX.length; i++) {
				if (stage.collides(stage.level11BlockX[i], stage.level11BlockY[i], stage.level11BlockWidth[i],
						stage.level11BlockHeight[i], posX, posY, 20, 19, 0, 0, 1)) {
					collided = true;
					if (posY + 19 > stage.level11BlockY[i]
							&& (collisionSide == 5 || collisionSide == 7)) {
						posY = stage.level11BlockY[i] - 19;
					}
					// Levels 11 and 13 also push the sprite to the block's right edge on sides 0
					// and 1; level 11 triggers this within 30 pixels past that edge.
					if (posX < stage.level11BlockX[i] + stage.level11BlockWidth[i] + 30
							&& (collisionSide == 0 || collisionSide == 1)) {
						posX = stage.level11BlockX[i] + stage.level11BlockWidth[i];
					}
					break;
				}
			}
		} else if (stage.currentLevel == 12) {
			for (byte i = 0; i < stage.level12BlockX.length; i++) {
				if (stage.collides(stage.level12BlockX[i], stage.level12BlockY[i], stage.level12BlockWidth[i],
						stage.level12BlockHeight[i], posX, posY, 20, 19, 0, 0, 1)) {
					collided = true;
					if (posY + 19 > stage.level12BlockY[i]
							&& (collisionSide == 5 || collisionSide == 7)) {
						posY = stage.level12BlockY[i] - 19;
					}
					break;
				}
			}
		} else if (stage.currentLevel == 13) {
			for (byte i = 0; i < stage.level13BlockX.length; i++) {
				if (stage.collides(stage.level13BlockX[i], stage.level13BlockY[i], stage.level13BlockWidth[i],
						stage.level13BlockHeight[i], posX, posY, 20, 19, 0, 0, 1)) {
					collided = true;
					if (posY + 19 > stage.level13BlockY[i]
							&& (collisionSide == 5 || collisionSide == 7)) {
						posY = stage.level13BlockY[i] - 19;
					}
					if (posX < stage.level13BlockX[i] + stage.level13BlockWidth[i]
							&& (collisionSide == 0 || collisionSide == 1)) {
						posX = stage.level13BlockX[i] + stage.level13BlockWidth[i];
					}
					break;
				}
			}
		}
		// Touching a tall object on levels 14 or 15 zeroes power, which the death check at the end
		// of the tick turns into dying unless invincible.
		if (stage.currentLevel == 14 || stage.currentLevel == 15) {
			for (byte i = 0; i < stage.tallObjectCount; i++) {
				if (stage.collides(stage.tallObjects[i].x, stage.tallObjects[i].y,
						stage.tallObjects[i].width, stage.tallObjects[i].height, posX, posY, 20, 19,
						0, 0, 2)
						&& !stage.invincible) {
					power = 0;
					break;
				}
			}
		}
		if (collided) {
			// A collision counts as soft only for vy in -2..0 and vx at most 1; anything faster is
			// a hard landing costing abs(vy + 2*vx)/2 power. Example: vy -6, vx 0 costs 3.
			if (velocityY < 1
					&& velocityY > -3 && velocityX <= 1) {
				hardLanding = false;
			} else {
				hardLanding = true;
				if (power > 0 && !stage.noCrashDamage && !stage.invincible) {
					power = power - Math.abs(velocityY+velocityX*2)/2;
				}
			}
			// Sides 5 and 7 mean landing on top: landY follows posY, and a fall faster than -1
			// turns into knockback instead of a dead stop.
			if (collisionSide == 5 || collisionSide == 7) {
				landY = posY;
				if (velocityY < -1) {
					knockedBack = true;
					movingRight = false;
					movingLeft = false;
					falling = false;
					velocityX = 0;
				} else {
					velocityY = 0;
					velocityX = 0;
					falling = false;
					movingRight = false;
					movingLeft = false;
				}
			} else if (collisionSide == 4 || collisionSide == 6) {
				platformY = posY;
				if (velocityY > 0) {
					bounced = true;
					falling = false;
				} else {
					velocityY = velocityY - 2;
				}
			} else if (collisionSide == 2 || collisionSide == 3) {
				posX--;
				if (posX + 20 > stage.screenWidth) {
					posX = stage.screenWidth - 20 - 1;
				}
				if (velocityX > 1) {
					velocityX--;
				} else {
					velocityX = 1;
				}
				movingRight = false;
				if ((!stage.rightPressed) && (stage.leftPressed) || (stage.firePressed)
						&& (!stage.rightPressed) || (!stage.firePressed)
						&& (!stage.leftPressed) && (!stage.rightPressed)) {
					movingLeft = true;
				}
			} else if (collisionSide == 0 || collisionSide == 1) {
				posX++;
				if (posX < 0) {
					posX = 1;
				}
				if (velocityX > 1) {
					velocityX--;
				} else {
					velocityX = 1;
				}
				movingLeft = false;
				if ((!stage.leftPressed) && (stage.rightPressed) || (stage.firePressed)
						&& (!stage.leftPressed) || (!stage.firePressed)
						&& (!stage.leftPressed) && (!stage.rightPressed)) {
					movingRight = true;
				}
			}
			// collisionSide is consumed once per tick; any non-colliding tick also clears it.
			collisionSide = -1;
		} else {
			collisionSide = -1;
			hardLanding = false;
			platformY = 0;
			// With nothing touched, the floor becomes the top of obs[0] minus the sprite height,
			// so at least one obstacle must exist.
			landY = stage.obs[0].y - 19;
			falling = true;
		}
		if (dying) {
			// deathFrame counts 0 to 5, and the tick after it reaches 5 sets gameOver; paint shows
			// explosion frames while it counts.
			if (deathFrame < 5) {
				deathFrame++;
			} else {
				deathFrame = 0;
				dying = false;
				stage.gameOver = true;
				stage.repaint();
			}
		}
		// New horizontal motion only starts when idle and not colliding; if both keys are held,
		// right wins because it is checked last.
		if ((!movingRight) && (!movingLeft) && (!collided)) {
			if (stage.leftPressed) {
				movingLeft = true;
				movingRight = false;
			}
			if (stage.rightPressed) {
				movingRight = true;
				movingLeft = false;
			}
		}
		// Pressing against the current direction first brakes by 1 per tick while still drifting
		// the old way, and only flips direction once velocityX reaches 0.
		if (movingRight && stage.leftPressed) {
			if (velocityX > 0) {
				velocityX--;
				posX = posX+velocityX;
			} else {
				movingRight = false;
				movingLeft = true;
			}
		} else if (movingLeft && stage.rightPressed) {
			if (velocityX > 0) {
				velocityX--;
				posX = posX-velocityX;
			} else {
				movingRight = true;
				movingLeft = false;
			}
		} else {
			// Holding a direction accelerates by 1 per tick up to 4, but only while moving
			// vertically or on ground.
			if (((stage.leftPressed) || (stage.rightPressed))
					&& ((velocityY != 0) || onGround)
					&& velocityX < 4) {
				velocityX++;
			}
			if (movingLeft) {
				posX = posX-velocityX;
			}
			if (movingRight) {
				posX = posX+velocityX;
			}
		}
		// collided is per-tick state and must be clear before the next tick's probes.
		collided = false;
		// Death starts when either energy or power is 0 or below.
		if (!(energy > 0 && power > 0) && !stage.gameOver) {
			dying = true;
		}
        } catch (Exception e) {
            System.out.println("exception in joe update");
        }
	}

	private void checkPickups() {
		if (hitChecked) {
			return;
		}
		// Scans active objects for the first one in a vertical window from the player's top down
		// to 33 pixels below its bottom whose left edge falls in the player's left 15 pixels, or
		// whose right edge falls inside the player's 20-wide span. That object becomes heldObject.
		for (int i = 0; i < GameCanvas.activeEnemies.size(); i++) {
			GameScreen p = (GameScreen)GameCanvas.activeEnemies.elementAt(i);
			try {
				// Objects whose y is above the player's top are skipped.
				if (posY > p.y) {
					
				} else if (posY + 19 + 33 < p.y) {
					
				} else if ((posX - 1 + 16 > p.x)
						&& (posX <= p.x)) {
					if (stage.firePressed) {
						hitChecked = true;
						GameCanvas.heldObject = p;
						break;
					}
				} else if ((posX <= p.x + p.width)
						&& (posX + 20 >= p.x + p.width)) {
					if (stage.firePressed) {
						hitChecked = true;
						GameCanvas.heldObject = p;
						break;
					}
				} else {
					hitChecked = false;
					continue;
				}
			} catch (Exception e) {
			}
		}
	}

	private void drawEye(Graphics g) {
		// Draws a single 1x1 pixel in packed RGB at row posY+4, its x shifting with animFrame
		// through offsets 8, 6, 9, 6, 8, 6, 7.
		if (animFrame == 0) {
			g.setColor(120 << 16 | 255 << 8 | 60);
			g.fillRect(posX + 8, posY + 4, 1, 1);
		} else if (animFrame == 1) {
			g.setColor(120 << 16 | 255 << 8 | 60);
			g.fillRect(posX + 6, posY + 4, 1, 1);
		} else if (animFrame == 2) {
			g.setColor(120 << 16 | 255 << 8 | 60);
			g.fillRect(posX + 9, posY + 4, 1, 1);
		} else if (animFrame == 3) {
			g.setColor(120 << 16 | 255 << 8 | 60);
			g.fillRect(posX + 6, posY + 4, 1, 1);
		} else if (animFrame == 4) {
			g.setColor(120 << 16 | 255 << 8 | 60);
			g.fillRect(posX + 8, posY + 4, 1, 1);
		} else if (animFrame == 5) {
			g.setColor(120 << 16 | 255 << 8 | 60);
			g.fillRect(posX + 6, posY + 4, 1, 1);
		} else if (animFrame == 6) {
			g.setColor(120 << 16 | 255 << 8 | 60);
			g.fillRect(posX + 7, posY + 4, 1, 1);
		}
	}

	private void drawDeathEffect(Graphics g) {
		// Clip is reset because paint may have left a frame-sized clip from an earlier draw.
		g.setClip(0, 0, stage.screenWidth, stage.screenHeight);
		// Ranges overlap, so the first match wins: frame 0 and 1 use explosion image 2, then 2, 3
		// and 4 use images 0, 1 and 3, and deathFrame 5 draws nothing.
		if (deathFrame >= 0 && deathFrame <= 1) {
			g.drawImage(stage.explosionFrames[2], posX - 10, posY - 22, Graphics.TOP | Graphics.LEFT);
		} else if (deathFrame >= 1 && deathFrame <= 2) {
			g.drawImage(stage.explosionFrames[0], posX - 12, posY - 34, Graphics.TOP | Graphics.LEFT);
		} else if (deathFrame >= 2 && deathFrame <= 3) {
			g.drawImage(stage.explosionFrames[1], posX - 22, posY - 48, Graphics.TOP | Graphics.LEFT);
		} else if (deathFrame >= 3 && deathFrame <= 4) {
			g.drawImage(stage.explosionFrames[3], posX - 27, posY - 51, Graphics.TOP | Graphics.LEFT);
		}
	}

	public final void paint(Graphics g) {
		g.setClip(0, 0, stage.screenWidth, stage.screenHeight);
		// Body is drawn only in game state 6 and not while dying; the overlays below do not check
		// the state.
		if (Joe_Midlet.state == 6) {
			if (!dying) {
				// A hard landing with speed remaining shows sprite frame 1 for one paint, then
				// reverts to the normal body.
				if (hardLanding && (velocityY != 0 || velocityX != 0)) {
					g.setClip(posX, posY, stage.frameWidths[1],
							stage.frameHeights[1]);
					// Sprite-sheet draw: clip to one frame box, then shift the sheet by that
					// frame's offset so only the frame shows.
					g.drawImage(stage.sprites, posX - stage.frameOffsetX[1],
							posY - stage.frameOffsetY[1], Graphics.TOP | Graphics.LEFT);
					hardLanding = false;
				} else {
					g.drawImage(stage.img_ufo, posX, posY, Graphics.TOP | Graphics.LEFT);
					drawEye(g);
				}
			}
		}
		// Sprinting, left and right each alternate between two sprite frames by toggling the
		// shared frameFlip, so when several apply in one paint the flag flips more than once. The
		// clip is left at the last frame box drawn.
		if (sprinting) {
			if (frameFlip) {
				g.setClip(posX + 8, posY + 19 - 1, stage.frameWidths[14],
						stage.frameHeights[14]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[14] + 8, posY
						- stage.frameOffsetY[14] + 19 - 1, Graphics.TOP | Graphics.LEFT);
				frameFlip = false;
			} else if (!frameFlip) {
				g.setClip(posX + 8, posY + 19 - 1, stage.frameWidths[15],
						stage.frameHeights[15]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[15] + 8, posY
						- stage.frameOffsetY[15] + 19 - 1, Graphics.TOP | Graphics.LEFT);
				frameFlip = true;
			}
		}
		if (stage.leftPressed) {
			if (frameFlip) {
				g.setClip(posX + 19, posY + 9, stage.frameWidths[12],
						stage.frameHeights[12]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[12] + 19, posY
						- stage.frameOffsetY[12] + 9, Graphics.TOP | Graphics.LEFT);
				frameFlip = false;
			} else if (!frameFlip) {
				g.setClip(posX + 19, posY + 9, stage.frameWidths[13],
						stage.frameHeights[13]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[13] + 19, posY
						- stage.frameOffsetY[13] + 9, Graphics.TOP | Graphics.LEFT);
				frameFlip = true;
			}
		}
		if (stage.rightPressed) {
			if (frameFlip) {
				g.setClip(posX - 5, posY + 9, stage.frameWidths[10],
						stage.frameHeights[10]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[10] - 5, posY
						- stage.frameOffsetY[10] + 9, Graphics.TOP | Graphics.LEFT);
				frameFlip = false;
			} else if (!frameFlip) {
				g.setClip(posX - 5, posY + 9, stage.frameWidths[11],
						stage.frameHeights[11]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[11] - 5, posY
						- stage.frameOffsetY[11] + 9, Graphics.TOP | Graphics.LEFT);
				frameFlip = true;
			}
		}
		// On ground a frame below the body cycles 7,7,8,8,7,7,9 with animFrame, and even frames
		// add a pixel at row posY+6; the clip is restored after each draw.
		if (onGround) {
			if (animFrame == 0) {
				g.setClip(posX + 2, posY + 18, stage.frameWidths[7],
						stage.frameHeights[7]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[7] + 2, posY
						- stage.frameOffsetY[7] + 18, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, stage.screenWidth, stage.screenHeight);
				g.setColor(120 << 16 | 255 << 8 | 60);
				g.fillRect(posX + 9, posY + 6, 1, 1);
			} else if (animFrame == 1) {
				g.setClip(posX + 2, posY + 18, stage.frameWidths[7],
						stage.frameHeights[7]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[7] + 2, posY
						- stage.frameOffsetY[7] + 18, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, stage.screenWidth, stage.screenHeight);
			} else if (animFrame == 2) {
				g.setClip(posX + 2, posY + 18, stage.frameWidths[8],
						stage.frameHeights[8]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[8] + 2, posY
						- stage.frameOffsetY[8] + 18, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, stage.screenWidth, stage.screenHeight);
				g.setColor(120 << 16 | 255 << 8 | 60);
				g.fillRect(posX + 11, posY + 6, 1, 1);
			} else if (animFrame == 3) {
				g.setClip(posX + 2, posY + 18, stage.frameWidths[8],
						stage.frameHeights[8]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[8] + 2, posY
						- stage.frameOffsetY[8] + 18, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, stage.screenWidth, stage.screenHeight);
			} else if (animFrame == 4) {
				g.setClip(posX + 2, posY + 18, stage.frameWidths[7],
						stage.frameHeights[7]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[7] + 2, posY
						- stage.frameOffsetY[7] + 18, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, stage.screenWidth, stage.screenHeight);
				g.setColor(120 << 16 | 255 << 8 | 60);
				g.fillRect(posX + 13, posY + 6, 1, 1);
			} else if (animFrame == 5) {
				g.setClip(posX + 2, posY + 18, stage.frameWidths[7],
						stage.frameHeights[7]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[7] + 2, posY
						- stage.frameOffsetY[7] + 18, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, stage.screenWidth, stage.screenHeight);
			} else if (animFrame == 6) {
				g.setClip(posX + 2, posY + 18, stage.frameWidths[9],
						stage.frameHeights[9]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[9] + 2, posY
						- stage.frameOffsetY[9] + 18, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, stage.screenWidth, stage.screenHeight);
				g.setColor(120 << 16 | 255 << 8 | 60);
				g.fillRect(posX + 7, posY + 6, 1, 1);
			} else if (animFrame == 7) {
				g.setClip(posX + 2, posY + 18, stage.frameWidths[9],
						stage.frameHeights[9]);
				g.drawImage(stage.sprites, posX - stage.frameOffsetX[9] + 2, posY
						- stage.frameOffsetY[9] + 18, Graphics.TOP | Graphics.LEFT);
				g.setClip(0, 0, stage.screenWidth, stage.screenHeight);
			}
		}
		if (showEffect) {
			// scoreAnimOffset goes 2 to 22 in steps of 2, so the effect draws 10 times and then resets
			// to 2.
			if (GameCanvas.scoreAnimOffset < 22) {
				GameCanvas.scoreAnimOffset = GameCanvas.scoreAnimOffset + 2;
				stage.drawPopup(g);
			} else {
				showEffect = false;
				GameCanvas.scoreAnimOffset = 2;
			}
		}
		
		// Explosion drawing is independent of the game state check, so it still shows once the
		// body is hidden.
		if (dying) {
			if(stage.isSoundOn && firstFrame){				
				firstFrame = false;
			}
			drawDeathEffect(g);
		}
	}
}
