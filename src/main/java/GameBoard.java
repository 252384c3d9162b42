/*
 * Animates and draws the per-state scenery of a canvas-based game. A GameBoard instance is a plain
 * rectangle with animation counters, while static fields hold the shared canvas reference and the
 * motion state that the static methods share. advanceAnimations is meant to run once per tick: it
 * wraps each entity's frame counter, moves the orbiter, sweepers and beams along the paths stored
 * by setPath, and steps a pending board through handleHit while the player is on a ladder. paint
 * then draws layers chosen by scene.state in a fixed back-to-front order, reading those counters
 * to pick sprite cells; it also moves floaters and applies stamina penalties when sweepers or
 * beams touch the player. Constructing any GameBoard rebinds the shared canvas and resets the
 * blink, orbit, slope and offset state, so a board built after setPath zeroes the slopes it
 * computed.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Each instance holds a rectangle plus a variant selector, an animation counter, a hit count and a
 * score type. handleHit receives one as scene.pendingHit. The canvas entities this class steps
 * through expose the same x, y, width, height, kind and frame fields.
 */
public final class GameBoard {
	public int y;
	public int height;
	public int x;
	public int width;
	/**
	 * Read as a variant selector wherever this class touches an entity's kind: it picks the sprite
	 * layout for enemies, obstacles and drops and the frame limit for drops in state 15. For
	 * floaters it is the travel direction, 0 for down and 1 for up.
	 */
	public int kind;
	/**
	 * Animation counter. advanceAnimations wraps it at a limit set per entity array, and the draw
	 * methods map ranges of it to sprite cells.
	 */
	public int frame;
	/**
	 * Incremented by handleHit each time this board is scored.
	 */
	public int hits;
	/**
	 * Selects the points handleHit awards for types 0 to 6; any other value leaves scene.points as
	 * it was.
	 */
	public int type;
	/**
	 * Canvas shared by every board and every static method, and overwritten by each constructor.
	 * The static methods dereference it without a check, so at least one GameBoard must exist
	 * before advanceAnimations, setPath or paint runs. The first two swallow the resulting
	 * exception; paint does not.
	 */
	public static GameCanvas scene;
	/**
	 * Total boards scored across all instances; the constructor never resets it.
	 */
	public static int hitCount = 0;
	/**
	 * Path end points stored by setPath. startX and endX bound the first beam's horizontal run,
	 * and startX2, startY2 and endX2 bound the second beam's. endY and endY2 are the depths at
	 * which the two sweepers wrap back above the top.
	 */
	public static int startX;
	public static int endX;
	public static int endY;
	public static int startX2;
	public static int startY2;
	public static int endX2;
	public static int endY2;
	/**
	 * Rise over run of each path, times 100, computed by setPath; for example, a rise of 61 over a
	 * run of 128 gives 6100/128 = 47. It scales the beams' vertical offsets and, divided by 100,
	 * the sweepers' horizontal drift.
	 */
	public static int slopePercent;
	public static int slopePercent2;
	/**
	 * Vertical intercept of the second path at x = 0. It is added to the second beam's offset only
	 * in state 13.
	 */
	public static int baseOffset;
	/**
	 * Horizontal drift of each sweeper for the current tick. advanceAnimations computes it and
	 * drawPaddles applies it with a sign that depends on the state.
	 */
	public static int barOffsetA;
	public static int barOffsetB;
	/**
	 * Scratch offset shared by drawPaddles and drawTargets. It only carries a value from the
	 * selection step to the clip and draw calls of the same pass.
	 */
	public static int drawOffset;
	/**
	 * Vertical offsets of the two beams, recomputed from their x every tick so that the beams
	 * slide along sloped lines.
	 */
	public static int offsetA;
	public static int offsetB;
	/**
	 * Centre of the current ellipse. placeOrbit writes only the radius-scaled offsets into the
	 * orbiter's own x and y; the centre lives here.
	 */
	public static int orbitX;
	public static int orbitY;
	/**
	 * Position within the current quarter of the orbit (0 to maxStepIndex), and which quarter (1
	 * to 4) is being traced.
	 */
	public static int stepIndex;
	public static int orbitPhase;
	// Quarter sine wave in percent, stepped through to move the orbiter along an ellipse.
	public static int[] sinTable = { 0, 8, 17, 25, 34, 42, 50, 57, 64, 70, 76, 81,
			86, 90, 94, 97, 98, 99 };
	/**
	 * Evaluates to 16 for the 18-entry table, so each quarter takes 17 steps and a full orbit
	 * takes 68 calls. sinTable[16] = 98 is the largest table value the orbit reaches.
	 */
	public static int maxStepIndex = sinTable.length - 2;

	/**
	 * Besides storing its own rectangle, every construction rebinds the shared canvas and restarts
	 * the shared animation state. The block blink runs again from zero on block 0, the orbit
	 * restarts at its first quarter, and the slopes and draw offset go back to 0. A setPath call
	 * made before the last board is built therefore loses its slopes, though the stored end points
	 * survive.
	 */
	public GameBoard(int x, int y, int width, int height, int kind,
			GameCanvas scene, int frame, int type) {
		// The most recently built board decides which canvas all the static methods use.
		GameBoard.scene = scene;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.kind = kind;
		this.frame = frame;
		this.type = type;
		scene.blinking = true;
		scene.blinkTimer = 0;
		scene.activeIndex = 0;
		// stepIndex 0 in phase 1 puts the orbiter at 98% of radiusX on the x axis, with y 0, on
		// its next placement.
		stepIndex = 0;
		orbitPhase = 1;
		slopePercent = 0;
		slopePercent2 = 0;
		drawOffset = 0;
	}

	/**
	 * Advances every per-tick counter and motion for the current scene.state; it must run once per
	 * frame before paint so that drawing sees the updated frames and offsets. Each counter follows
	 * the same pattern: on reaching its limit it resets to 0, otherwise it increments, so a limit
	 * of N gives a cycle of N + 1 ticks. The whole body sits in a try whose catch discards any
	 * exception, so a failure part way through leaves the remaining steps of that tick undone.
	 */
	public static void advanceAnimations() {
		try {
			int index;
			// In states below 6, enemies cycle through frames 0 to 45 (46 ticks), the range that
			// drawEnemies splits into nine bands.
			if (scene.state < 6) {
				for (index = 0; index < scene.enemyCount; ++index) {
					if (scene.enemies[index].frame >= 45) {
						scene.enemies[index].frame = 0;
					} else {
						++scene.enemies[index].frame;
					}
				}
			}

			// Obstacles animate in states below 6 other than 1, the same states in which paint
			// draws them. They cycle 0 to 30, and drawObstacles splits that range at 15 into two
			// poses.
			if (scene.state != 1 && scene.state < 6) {
				for (index = 0; index < scene.obstacleCount; ++index) {
					if (scene.obstacles[index].frame >= 30) {
						scene.obstacles[index].frame = 0;
					} else {
						++scene.obstacles[index].frame;
					}
				}
			}

			// The pet cycles 0 to 3; drawSpecial shows one pose for frames 0 and 1 and the other
			// for frames 2 and 3.
			if (scene.state == 2 || scene.state == 4) {
				if (scene.pet.frame == 3) {
					scene.pet.frame = 0;
				} else {
					++scene.pet.frame;
				}
			}

			// blinkTimer climbs to 30 and stays there, which ends the active-block highlight. It
			// is frozen while paused, so the blink lasts 30 unpaused ticks.
			if (!scene.paused) {
				if (scene.blinkTimer >= 30) {
					scene.blinking = false;
				} else {
					++scene.blinkTimer;
				}
			}

			// Blocks cycle 0 to 2 in every state. drawBlocks draws one overlay cell for frame 0
			// and another for frames 1 and 2.
			for (index = 0; index < scene.blockCount; ++index) {
				if (scene.blocks[index].frame >= 2) {
					scene.blocks[index].frame = 0;
				} else {
					++scene.blocks[index].frame;
				}
			}

			// The orbiter moves only in states 6, 9 and 10, and only while not frozen. Every state
			// shares the one stepIndex and orbitPhase, so a change between these states mid-orbit
			// continues from the same angle on the new ellipse.
			if ((scene.state == 6 || scene.state == 9 || scene.state == 10)
					&& !scene.frozen) {
				if (scene.state == 6) {
					// State 6 uses centre (44, 24) with radii 30 by 30; state 9 uses (44, 34) with
					// 25 by 20; state 10 uses (44, 24) with 25 by 30.
					placeOrbit(44, 24, 30, 30);
				} else if (scene.state == 9) {
					placeOrbit(44, 34, 25, 20);
				} else if (scene.state == 10) {
					placeOrbit(44, 24, 25, 30);
				}

				// The orbiter's frame cycles 0 to 9 alongside its motion.
				if (scene.orbiter.frame >= 9) {
					scene.orbiter.frame = 0;
				} else {
					++scene.orbiter.frame;
				}
			}

			// Sweepers animate in states 7, 8 and 10 while not frozen. Each sweeper's frame,
			// indexed by the loop, advances once per tick. Both y updates use fixed indices on
			// every pass, so each sweeper moves down 2 pixels per tick.
			if ((scene.state == 7 || scene.state == 8 || scene.state == 10)
					&& !scene.frozen) {
				for (index = 0; index < 2; ++index) {
					if (scene.sweepers[index].frame >= 2) {
						scene.sweepers[index].frame = 0;
					} else {
						++scene.sweepers[index].frame;
					}

					// Drift is y divided by the whole-number part of the slope. For example,
					// slopePercent 250 gives a divisor of 2, so a sweeper at y = 40 drifts 20
					// pixels. The drift is taken before this pass's y step.
					barOffsetA = scene.sweepers[0].y
							/ (slopePercent / 100);
					barOffsetB = scene.sweepers[1].y
							/ (slopePercent2 / 100);
					// Once past endY (endY2 for the second sweeper), a sweeper restarts one full
					// height above the top edge, so it slides back into view instead of appearing
					// whole.
					if (scene.sweepers[0].y < endY) {
						++scene.sweepers[0].y;
					} else {
						scene.sweepers[0].y = -scene.sweepers[0].height;
					}

					if (scene.sweepers[1].y < endY2) {
						++scene.sweepers[1].y;
					} else {
						scene.sweepers[1].y = -scene.sweepers[1].height;
					}
				}
			}

			// Crystals cycle 0 to 25 in states 6 to 10, the same range drawCrystals covers.
			if (scene.state > 5 && scene.state <= 10) {
				for (index = 0; index < scene.crystalCount; ++index) {
					if (scene.crystals[index].frame >= 25) {
						scene.crystals[index].frame = 0;
					} else {
						++scene.crystals[index].frame;
					}
				}
			}

			// dropTimer drives drawBanner's sequence in state 11, cycling 0 to 25.
			if (scene.state == 11) {
				if (scene.dropTimer >= 25) {
					scene.dropTimer = 0;
				} else {
					++scene.dropTimer;
				}
			}

			// Drop frame limits depend on the state: 15 in state 11, 35 in states 12 and 13, 25 in
			// state 14, and per kind in state 15. States above 15 leave drop frames untouched.
			// drawItems has cells only up to each kind's own limit, so a kind with a short
			// sequence draws nothing in the extra frames of a longer cycle; kind 0 at frame 20 in
			// state 12 is one such case.
			if (scene.state >= 11) {
				for (index = 0; index < scene.dropCount; ++index) {
					if (scene.state == 11) {
						if (scene.drops[index].frame >= 15) {
							scene.drops[index].frame = 0;
						} else {
							++scene.drops[index].frame;
						}
					} else if (scene.state != 12 && scene.state != 13) {
						if (scene.state == 14) {
							if (scene.drops[index].frame >= 25) {
								scene.drops[index].frame = 0;
							} else {
								++scene.drops[index].frame;
							}
						} else if (scene.state == 15) {
							// Limits of 15, 35, 35 and 25 apply to kinds 0 to 3. Any other kind
							// keeps a limit of 0, so its frame is reset to 0 every tick and never
							// animates.
							int frameLimit = 0;
							if (scene.drops[index].kind == 0) {
								frameLimit = 15;
							} else if (scene.drops[index].kind == 1) {
								frameLimit = 35;
							} else if (scene.drops[index].kind == 2) {
								frameLimit = 35;
							} else if (scene.drops[index].kind == 3) {
								frameLimit = 25;
							}

							if (scene.drops[index].frame >= frameLimit) {
								scene.drops[index].frame = 0;
							} else {
								++scene.drops[index].frame;
							}
						}
					} else if (scene.drops[index].frame >= 35) {
						// Reached only in states 12 and 13, giving a 0 to 35 cycle.
						scene.drops[index].frame = 0;
					} else {
						++scene.drops[index].frame;
					}
				}
			}

			// Beams move in states 12, 13 and 15 while not frozen. As with the sweepers, the loop
			// body uses fixed indices, so each beam advances 2 pixels per tick.
			if ((scene.state == 12 || scene.state == 13 || scene.state == 15)
					&& !scene.frozen) {
				for (index = 0; index < 2; ++index) {
					// After passing endX, the first beam restarts at startX minus its own width,
					// fully left of the path start, so it enters gradually.
					if (scene.beams[0].x < endX) {
						++scene.beams[0].x;
					} else {
						scene.beams[0].x = startX
								- scene.beams[0].width;
					}

					// State 15 has only the first path. The second beam neither moves nor gets an
					// offset there, and setPath does not compute its slope.
					if (scene.state != 15) {
						// The second beam keeps moving while x <= endX2, so it reaches endX2 + 1
						// (the first beam stops at endX) before it resets. The reset also restores
						// its y to startY2.
						if (scene.beams[1].x <= endX2) {
							++scene.beams[1].x;
						} else {
							scene.beams[1].x = startX2;
							scene.beams[1].y = startY2;
						}
					}

					// Offsets follow a line through the origin with the stored slope: slopePercent
					// 47 at x = 64 gives 47*64/100 = 30 pixels down. In state 13, adding
					// baseOffset moves the second line so that it passes through (startX2,
					// startY2).
					offsetA = slopePercent * scene.beams[0].x / 100;
					if (scene.state != 15) {
						offsetB = slopePercent2 * scene.beams[1].x
								/ 100;
						offsetB += scene.state == 13 ? baseOffset : 0;
					}
				}
			}

			// While the player is on a ladder, the pending board is stepped once per tick;
			// handleHit clears onLadder when it finishes with the board.
			if (scene.player.onLadder) {
				handleHit(scene.pendingHit);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Stores both paths' end points, then derives their slopes and the second path's intercept;
	 * startY and the slopes are not kept beyond that. Outside state 15 the slopes are absolute, so
	 * both offset lines descend to the right whatever the end-point order. In state 15 the first
	 * slope keeps its sign and the second is left as it was. For example, (0, 23) to (128, 84)
	 * gives |61*100/128| = 47. Equal x values throw ArithmeticException inside the try, leaving
	 * that slope, any later one and baseOffset unchanged, while the end points are already stored.
	 */
	public static void setPath(int startX, int startY, int endX, int endY,
			int startX2, int startY2, int endX2, int endY2) {
		try {
			GameBoard.startX = startX;
			GameBoard.endX = endX;
			GameBoard.endY = endY;
			GameBoard.startX2 = startX2;
			GameBoard.startY2 = startY2;
			GameBoard.endX2 = endX2;
			GameBoard.endY2 = endY2;
			if (scene.state != 15) {
				slopePercent = Math.abs((endY - startY) * 100
						/ (endX - startX));
			} else {
				slopePercent = (endY - startY) * 100 / (endX - startX);
			}

			if (scene.state != 15) {
				slopePercent2 = Math.abs((endY2 - startY2) * 100
						/ (endX2 - startX2));
			}

			// Uses the second slope even in state 15, where that slope keeps its earlier value. If
			// no setPath has run outside state 15 since the last construction, that value is 0, so
			// baseOffset is simply startY2.
			baseOffset = startY2 - slopePercent2 * startX2 / 100;
		} catch (Exception e) {
		}

	}

	// Moves the orbiter one step along an ellipse; each phase covers one quadrant.
	private static void placeOrbit(int centerX, int centerY, int radiusX,
			int radiusY) {
		orbitX = centerX;
		orbitY = centerY;
		// Each quarter pairs an ascending table walk with a descending one, so one coordinate
		// grows from 0 to 98% of its radius while the other shrinks. With radii 30 by 30 (state
		// 6), quarter 1 runs from (29, 0) to (0, 29), quarter 2 to (-29, 0), quarter 3 to (0, -29)
		// and quarter 4 back to (29, 0). With y growing downward this traces a clockwise loop on
		// screen.
		if (orbitPhase == 1) {
			scene.orbiter.x = radiusX * sinTable[maxStepIndex - stepIndex]
					/ 100;
			scene.orbiter.y = radiusY * sinTable[stepIndex] / 100;
		} else if (orbitPhase == 2) {
			// Negating the table value before dividing keeps the magnitudes symmetric, because
			// Java integer division truncates toward zero: 30 * -98 / 100 = -29, matching the 29
			// on the positive side.
			scene.orbiter.x = radiusX
					* (sinTable[stepIndex] * -1) / 100;
			scene.orbiter.y = radiusY * sinTable[maxStepIndex - stepIndex]
					/ 100;
		} else if (orbitPhase == 3) {
			scene.orbiter.x = radiusX
					* (sinTable[maxStepIndex - stepIndex] * -1) / 100;
			scene.orbiter.y = radiusY
					* (sinTable[stepIndex] * -1) / 100;
		} else if (orbitPhase == 4) {
			scene.orbiter.x = radiusX * sinTable[stepIndex]
					/ 100;
			scene.orbiter.y = radiusY
					* (sinTable[maxStepIndex - stepIndex] * -1) / 100;
		}

		// The step advances after placing, so the call at index 16 still draws that point before
		// the next quarter starts at index 0. The end point shared by two quarters, such as (0,
		// 29), is therefore placed on two calls in a row.
		if (stepIndex < maxStepIndex) {
			++stepIndex;
		} else {
			stepIndex = 0;
			if (orbitPhase < 4) {
				++orbitPhase;
			} else {
				orbitPhase = 1;
			}
		}

	}

	// Moves the pending board up while the hit is active, down otherwise; scores it once it passes above the player.
	private static void handleHit(GameBoard board) {
		// While the hit is active, the board rises 2 pixels per tick through a band running from 2
		// pixels above to 26 pixels below player.y + 13, where 13 is the player size this class
		// passes to overlaps. A board that leaves the band on the upper side is scored; one still
		// below the band is parked without points.
		if (scene.hitActive) {
			// Leaving the board's horizontal span by more than 2 pixels on either side, with the
			// player treated as 13 wide, cancels the hit. The checks below still run on this tick,
			// and the next tick takes the falling branch.
			if (scene.player.x - 2 > board.x + board.width
					|| scene.player.x + 13 + 2 < board.x) {
				scene.hitActive = false;
			}

			// With player.y = 50 the band test holds for board.y from 61 to 89. A board at 61
			// moves to 59 and is scored on the next tick.
			if (board.y >= scene.player.y + 13 - 2
					&& board.y <= scene.player.y + 13
							+ 26) {
				board.y -= 2;
				return;
			}

			// Only a board at or above the band's top edge scores; one below it (board.y >
			// player.y + 39) falls through to the parking step without points.
			if (board.y <= scene.player.y + 13 - 2) {
				++hitCount;
				++board.hits;
				// bounceX and flashing are read by code elsewhere; flashing also starts the
				// overlay sequence in paint.
				scene.bounceX = scene.player.x + 6;
				scene.flashing = true;
				if (scene.bonusPending) {
					scene.clearPending();
					scene.playEffect((byte) 5);
				}

				// Points for types 0 to 6 are 200, 300, 400, 600, 500, 600 and 700. An unlisted
				// type skips this chain, so the score line below adds whatever scene.points held
				// from earlier.
				if (board.type == 0) {
					scene.points = 200;
					scene.kind0Hits++;
				} else if (board.type == 1) {
					scene.points = 300;
					scene.kind1Hits++;
				} else if (board.type == 2) {
					scene.points = 400;
					scene.kind2Hits++;
				} else if (board.type == 3) {
					scene.points = 600;
					scene.kind3Hits++;
				} else if (board.type == 4) {
					scene.points = 500;
					scene.kind4Hits++;
				} else if (board.type == 5) {
					scene.points = 600;
					scene.kind5Hits++;
				} else if (board.type == 6) {
					scene.points = 700;
					scene.kind6Hits++;
				}

				scene.score += scene.points;
			}

			// Parking the board 200 pixels below the screen and clearing onLadder ends this hit.
			// Unlike the falling branch, this path leaves the board in scene.boards.
			board.y = scene.screenHeight + 200;
			scene.player.onLadder = false;
		} else {
			// Without an active hit the board falls 3 pixels per tick. Once its top reaches the
			// screen height it is parked, the ladder state ends and it is removed from
			// scene.boards.
			if (board.y >= scene.screenHeight) {
				board.y = scene.screenHeight + 200;
				scene.player.onLadder = false;
				scene.boards.removeElement(board);
				return;
			}

			board.y += 3;
		}

	}

	/**
	 * Draws one frame in fixed layers, back to front, choosing layers by scene.state;
	 * advanceAnimations should already have run for this tick. Most sprites are drawn by clipping
	 * to the sprite's screen rectangle and then drawing the whole sheet shifted by the sprite's
	 * offset within it, so only that cell shows. Anchor 20 is TOP|LEFT and 24 is TOP|RIGHT. The
	 * flash timer, floater movement and the sweeper and beam stamina penalties also advance here,
	 * once per paint.
	 */
	public static void paint(Graphics graphics) {
		// The clip is reset first because the previous paint may have left it on a single sprite.
		graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
		// Starting from flashTimer 2, the overlay steps by 2 and draws at 4, 6, up to 22, which is
		// ten frames. It then turns itself off and restores 2 for the next flash.
		if (scene.flashing) {
			if (scene.flashTimer < 22) {
				scene.flashTimer += 2;
				scene.drawFlashOverlay(graphics);
			} else {
				scene.flashing = false;
				scene.flashTimer = 2;
			}
		}

		// Header strip for states 1, 3 and 4, drawn from tile cell 1.
		if (scene.state == 1 || scene.state == 3 || scene.state == 4) {
			graphics.setClip(scene.header.x, scene.header.y,
					scene.header.width, scene.header.height);
			graphics.drawImage(scene.tileSheet,
					scene.header.x - scene.tileOffsetX[1], scene.header.y,
					20);
		}

		// Obstacles and enemies come before the ground and panel layers, so those are drawn over
		// them.
		if (scene.state != 1 && scene.state < 6) {
			drawObstacles(graphics);
		}

		if (scene.state < 6) {
			drawEnemies(graphics);
		}

		// In states above 11, guide lines are drawn first, then the moving beams (none in state
		// 14), which also test for contact with the player.
		if (scene.state > 11) {
			drawBackgroundLines(graphics);
			if (scene.state != 14) {
				drawTargets(graphics);
			}
		}

		// In states below 6, each rect's width counts columns, not pixels. Every column is one
		// 16-pixel tile from cell 3, so a width of 4 covers 64 pixels.
		if (scene.state < 6) {
			for (int index = 0; index < scene.rectCount; ++index) {
				for (int column = 0; column < scene.rects[index].width; ++column) {
					graphics.setClip(scene.rects[index].x + column * 16,
							scene.rects[index].y, 16,
							scene.tileHeight[3]);
					graphics.drawImage(scene.tileSheet, scene.rects[index].x
							+ column * 16 - scene.tileOffsetX[3],
							scene.rects[index].y - scene.tileOffsetY[3],
							20);
				}
			}
		} else {
			if (scene.state >= 6 && scene.state <= 10) {
				// States 6 to 9 draw rect 0 as a plain filled area with a 1-pixel black top edge.
				if (scene.state != 10) {
					graphics.setClip(0, 0, scene.screenWidth,
							scene.screenHeight);
					graphics.setColor(214, 208, 192);
					graphics.fillRect(scene.rects[0].x, scene.rects[0].y,
							scene.rects[0].width, scene.rects[0].height);
					graphics.setColor(0);
					graphics.fillRect(scene.rects[0].x, scene.rects[0].y,
							scene.rects[0].width, 1);
				} else {
					// State 10 fills four rects in black, then fills them again in the light
					// colour, inset on chosen sides. Rect 0 is fully covered, rect 1 keeps a black
					// top and right edge, rect 2 a black top and both sides, and rect 3 a black
					// top and left edge.
					graphics.setClip(0, 0, scene.screenWidth,
							scene.screenHeight);
					graphics.setColor(0);
					graphics.fillRect(scene.rects[0].x, scene.rects[0].y,
							scene.rects[0].width, scene.rects[0].height);
					graphics.fillRect(scene.rects[1].x, scene.rects[1].y,
							scene.rects[1].width, scene.rects[1].height);
					graphics.fillRect(scene.rects[2].x, scene.rects[2].y,
							scene.rects[2].width, scene.rects[2].height);
					graphics.fillRect(scene.rects[3].x, scene.rects[3].y,
							scene.rects[3].width, scene.rects[3].height);
					graphics.setColor(214, 208, 192);
					graphics.fillRect(scene.rects[0].x, scene.rects[0].y,
							scene.rects[0].width, scene.rects[0].height);
					graphics.fillRect(scene.rects[1].x, scene.rects[1].y + 1,
							scene.rects[1].width - 1, scene.rects[1].height);
					graphics.fillRect(scene.rects[2].x + 1,
							scene.rects[2].y + 1,
							scene.rects[2].width - 2, scene.rects[2].height);
					graphics.fillRect(scene.rects[3].x + 1,
							scene.rects[3].y + 1, scene.rects[3].width,
							scene.rects[3].height);
				}

				// In states 7 to 10 the remaining rects are tiled with 18-pixel columns of hazard
				// cell 11. State 10 starts at rect 4 because rects 0 to 3 were just drawn as
				// bordered areas.
				if (scene.state > 6) {
					int first = scene.state == 10 ? 4 : 1;

					for (int index = first; index < scene.rectCount; ++index) {
						for (int column = 0; column < scene.rects[index].width; ++column) {
							graphics.setClip(scene.rects[index].x
									+ column * 18, scene.rects[index].y, 18,
									scene.heightsB[11]);
							graphics.drawImage(
									scene.hazardSheet,
									scene.rects[index].x + column * 18
											- scene.offsetXB[11],
									scene.rects[index].y - scene.offsetYB[11],
									20);
						}
					}
				}
			} else if (scene.state > 10) {
				// States 12 to 15 draw each tile as a run of 5-pixel steps of main cell 28; the
				// tile's width is the number of steps.
				if (scene.state > 11) {
					graphics.setClip(0, 0, scene.screenWidth,
							scene.screenWidth);

					for (int index = 0; index < scene.tileCount; ++index) {
						// shift grows by one for every column that draws the lower row, so cell 27
						// staggers one extra pixel to the right per column. Column 3, for example,
						// draws 5*3 + 3 = 18 pixels from the tile's x.
						int shift = 0;

						for (int column = 0; column < scene.tiles[index].width; ++column) {
							graphics.setClip(scene.tiles[index].x + column * 5,
									scene.tiles[index].y, (column + 1) * 5,
									scene.tiles[index].height - 2);
							graphics.drawImage(scene.mainSheet,
									scene.tiles[index].x + column * 5
											- scene.mainOffsetX[28],
									scene.tiles[index].y - scene.mainOffsetY[28],
									20);
							// The lower row, cell 27 placed just below cell 28's height, is drawn
							// for every tile in states 12 and 14, for the first two tiles in state
							// 13 and for the first four in state 15. Any other case skips to the
							// next column.
							if (scene.state != 13 || index >= 2) {
								if (scene.state != 15 || index >= 4) {
									if (scene.state != 14 && scene.state != 12) {
										continue;
									}
								}
							}

							graphics.setClip(
									scene.tiles[index].x + column * 5
											+ shift,
									scene.tiles[index].y + scene.mainHeight[28],
									scene.mainWidth[27],
									scene.tiles[index].height);
							graphics.drawImage(scene.mainSheet,
									scene.tiles[index].x + column * 5
											- scene.mainOffsetX[27] + shift,
									scene.tiles[index].y + scene.mainHeight[28]
											- scene.mainOffsetY[27], 20);
							++shift;
						}
					}
				}

				// In state 11, rects 0 and 3 are built from three overlapping fills, each shifted
				// one pixel further, which leaves a black edge, a dark green band and then light
				// green. Rects 1 and 2 show shield cells 0 and 1.
				if (scene.state == 11) {
					graphics.setColor(0);
					graphics.fillRect(scene.rects[0].x, scene.rects[0].y,
							scene.rects[0].width, scene.rects[0].height);
					graphics.setColor(56, 140, 0);
					graphics.fillRect(scene.rects[0].x, scene.rects[0].y + 1,
							scene.rects[0].width, scene.rects[0].height);
					graphics.setColor(141, 225, 30);
					graphics.fillRect(scene.rects[0].x, scene.rects[0].y + 2,
							scene.rects[0].width, scene.rects[0].height);
					graphics.setClip(scene.rects[1].x, scene.rects[1].y,
							scene.rects[1].width, scene.rects[1].height);
					graphics.drawImage(scene.shieldSheet,
							scene.rects[1].x - GameCanvas.shieldOffsetX[0],
							scene.rects[1].y - GameCanvas.shieldOffsetY[0],
							20);
					graphics.setClip(scene.rects[2].x, scene.rects[2].y,
							scene.rects[2].width, scene.rects[2].height);
					graphics.drawImage(scene.shieldSheet,
							scene.rects[2].x - GameCanvas.shieldOffsetX[1],
							scene.rects[2].y - GameCanvas.shieldOffsetY[1],
							20);
					graphics.setClip(0, 0, scene.screenWidth,
							scene.screenHeight);
					graphics.setColor(0);
					graphics.fillRect(scene.rects[3].x, scene.rects[3].y,
							scene.rects[3].width, scene.rects[3].height);
					graphics.setColor(56, 140, 0);
					graphics.fillRect(scene.rects[3].x + 1, scene.rects[3].y + 1,
							scene.rects[3].width,
							scene.rects[3].height - 1);
					graphics.setColor(141, 225, 30);
					graphics.fillRect(scene.rects[3].x + 2, scene.rects[3].y + 2,
							scene.rects[3].width,
							scene.rects[3].height - 2);
				} else if (scene.state == 12) {
					// State 12 shows shield cells 0 to 2 in rects 1 to 3.
					graphics.setClip(0, 0, scene.screenWidth,
							scene.screenHeight);
					graphics.setClip(scene.rects[1].x, scene.rects[1].y,
							scene.rects[1].width, scene.rects[1].height);
					graphics.drawImage(scene.shieldSheet,
							scene.rects[1].x - GameCanvas.shieldOffsetX[0],
							scene.rects[1].y - GameCanvas.shieldOffsetY[0],
							20);
					graphics.setClip(scene.rects[2].x, scene.rects[2].y,
							scene.rects[2].width, scene.rects[2].height);
					graphics.drawImage(scene.shieldSheet,
							scene.rects[2].x - GameCanvas.shieldOffsetX[1],
							scene.rects[2].y - GameCanvas.shieldOffsetY[1],
							20);
					graphics.setClip(scene.rects[3].x, scene.rects[3].y,
							scene.rects[3].width, scene.rects[3].height);
					graphics.drawImage(scene.shieldSheet,
							scene.rects[3].x - GameCanvas.shieldOffsetX[2],
							scene.rects[3].y - GameCanvas.shieldOffsetY[2],
							20);
				} else if (scene.state == 13) {
					// State 13 draws main cell 19 in rect 1, plus cells 29 and 30 at fixed
					// positions.
					graphics.setClip(0, 0, scene.screenWidth,
							scene.screenHeight);
					graphics.setClip(scene.rects[1].x, scene.rects[1].y,
							scene.rects[1].width, scene.rects[1].height);
					graphics.drawImage(scene.mainSheet,
							scene.rects[1].x - scene.mainOffsetX[19],
							scene.rects[1].y - scene.mainOffsetY[19], 20);
					graphics.setClip(63, 44, scene.mainWidth[29],
							scene.mainHeight[29]);
					graphics.drawImage(scene.mainSheet,
							63 - scene.mainOffsetX[29], 44
									- scene.mainOffsetY[29], 20);
					graphics.setClip(63, 77, scene.mainWidth[30],
							scene.mainHeight[30]);
					graphics.drawImage(scene.mainSheet,
							63 - scene.mainOffsetX[30], 77
									- scene.mainOffsetY[30], 20);
				} else if (scene.state == 15) {
					graphics.setClip(0, 0, scene.screenWidth,
							scene.screenHeight);
					graphics.setClip(scene.rects[1].x, scene.rects[1].y,
							scene.rects[1].width, scene.rects[1].height);
					graphics.drawImage(scene.mainSheet,
							scene.rects[1].x - scene.mainOffsetX[20],
							scene.rects[1].y - scene.mainOffsetY[20], 20);
				}
			}
		}

		// The panel has 8 columns of 16 pixels. panel.height counts rows spaced 7 pixels apart,
		// all drawn from tile cell 4.
		if (scene.state == 1 || scene.state == 2 || scene.state == 4) {
			for (int column = 0; column < 8; ++column) {
				for (int row = 0; row < scene.panel.height; ++row) {
					graphics.setClip(scene.panel.x + column * 16, scene.panel.y
							+ row * 7, 16, scene.tileHeight[4]);
					graphics.drawImage(scene.tileSheet, scene.panel.x + column * 16
							- scene.tileOffsetX[4], scene.panel.y + row * 7
							- scene.tileOffsetY[4], 20);
				}
			}
		}

		if (scene.state == 2 || scene.state == 4) {
			drawSpecial(graphics);
		}

		if (scene.state == 2 || scene.state == 3 || scene.state == 4) {
			drawMarkers(graphics);
		}

		if (scene.state == 4) {
			drawGuides(graphics);
		}

		// Blocks are drawn in every state.
		drawBlocks(graphics);
		if (scene.state == 5) {
			graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
			// Anchor 24 (TOP|RIGHT) pins the title image's right edge to the screen's right edge.
			graphics.drawImage(scene.titleImage, scene.screenWidth, 0, 24);
		}

		if (scene.state > 5 && scene.state <= 10) {
			drawCrystals(graphics);
		}

		if (scene.state == 6 || scene.state == 8) {
			drawSpikes(graphics);
		}

		if (scene.state == 7 || scene.state == 8 || scene.state == 10) {
			drawPaddles(graphics);
		}

		if (scene.state == 6 || scene.state == 9) {
			scene.pieceX = scene.state == 6 ? 31 : 50;
			scene.pieceY = 80;
			graphics.setClip(scene.pieceX, scene.pieceY,
					scene.widthsB[10], scene.heightsB[10]);
			graphics.drawImage(scene.hazardSheet,
					scene.pieceX - scene.offsetXB[10], scene.pieceY
							- scene.offsetYB[10], 20);
			graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
			graphics.setColor(15132307);
			graphics.fillRect(scene.pieceX + 14, scene.pieceY + 9, 1, 28);
			graphics.setColor(0);
			graphics.fillRect(scene.pieceX + 15, scene.pieceY + 9, 1, 28);
		}

		if (scene.state == 10) {
			graphics.setClip(103, 36, scene.widthsB[13],
					scene.heightsB[13]);
			graphics.drawImage(scene.hazardSheet, 103 - scene.offsetXB[13],
					36 - scene.offsetYB[13], 20);
		}

		// State 11 draws a fixed post: a 4-pixel black bar with a 2-pixel coloured core, topped by
		// main cell 18.
		if (scene.state == 11) {
			graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
			graphics.setColor(0);
			graphics.fillRect(32, 87, 4, 29);
			graphics.setColor(176, 194, 223);
			graphics.fillRect(33, 87, 2, 29);
			graphics.setClip(18, 77, 30, 10);
			graphics.drawImage(scene.mainSheet, 18 - scene.mainOffsetX[18],
					77 - scene.mainOffsetY[18], 20);
		}

		if (scene.state == 11) {
			drawBanner(graphics);
		}

		// Items and then floaters form the top layers; floaters also move during this step.
		if (scene.state >= 11) {
			drawItems(graphics);
		}

		if (scene.state >= 14) {
			drawFloaters(graphics);
		}

	}

	/**
	 * Draws each enemy from three sheet cells: cell 2 at the same offset in every band, cell 0 or
	 * 1, and cell 3, 4 or 5, with offsets that vary by band. Bands overlap at their ends and the
	 * first test that matches wins, so frames 5 and 10 both use the 5-to-10 band. Kind 0 goes
	 * through scene.drawSprite. Other kinds clip and draw directly, with horizontal offsets
	 * mirrored from kind 0's layout.
	 */
	private static void drawEnemies(Graphics graphics) {
		for (int index = 0; index < scene.enemyCount; ++index) {
			if (scene.enemies[index].kind == 0) {
				if (scene.enemies[index].frame < 5) {
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 3,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[2],
							GameCanvas.enemyHeight[2],
							GameCanvas.enemyOffsetX[2],
							GameCanvas.enemyOffsetY[2], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 0,
							scene.enemies[index].y + 1,
							GameCanvas.enemyWidth[0],
							GameCanvas.enemyHeight[0],
							GameCanvas.enemyOffsetX[0],
							GameCanvas.enemyOffsetY[0], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 12,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[3],
							GameCanvas.enemyHeight[3],
							GameCanvas.enemyOffsetX[3],
							GameCanvas.enemyOffsetY[3], 0);
				} else if (scene.enemies[index].frame >= 5
						&& scene.enemies[index].frame <= 10) {
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 3,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[2],
							GameCanvas.enemyHeight[2],
							GameCanvas.enemyOffsetX[2],
							GameCanvas.enemyOffsetY[2], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 0,
							scene.enemies[index].y + 1,
							GameCanvas.enemyWidth[0],
							GameCanvas.enemyHeight[0],
							GameCanvas.enemyOffsetX[0],
							GameCanvas.enemyOffsetY[0], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 12,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[4],
							GameCanvas.enemyHeight[4],
							GameCanvas.enemyOffsetX[4],
							GameCanvas.enemyOffsetY[4], 0);
				} else if (scene.enemies[index].frame >= 10
						&& scene.enemies[index].frame <= 15) {
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 3,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[2],
							GameCanvas.enemyHeight[2],
							GameCanvas.enemyOffsetX[2],
							GameCanvas.enemyOffsetY[2], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 0,
							scene.enemies[index].y + 1,
							GameCanvas.enemyWidth[1],
							GameCanvas.enemyHeight[1],
							GameCanvas.enemyOffsetX[1],
							GameCanvas.enemyOffsetY[1], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 12,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[4],
							GameCanvas.enemyHeight[4],
							GameCanvas.enemyOffsetX[4],
							GameCanvas.enemyOffsetY[4], 0);
				} else if (scene.enemies[index].frame >= 15
						&& scene.enemies[index].frame <= 20) {
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 3,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[2],
							GameCanvas.enemyHeight[2],
							GameCanvas.enemyOffsetX[2],
							GameCanvas.enemyOffsetY[2], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 0,
							scene.enemies[index].y + 2,
							GameCanvas.enemyWidth[1],
							GameCanvas.enemyHeight[1],
							GameCanvas.enemyOffsetX[1],
							GameCanvas.enemyOffsetY[1], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 13,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[3],
							GameCanvas.enemyHeight[3],
							GameCanvas.enemyOffsetX[3],
							GameCanvas.enemyOffsetY[3], 0);
				} else if (scene.enemies[index].frame >= 20
						&& scene.enemies[index].frame <= 25) {
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 3,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[2],
							GameCanvas.enemyHeight[2],
							GameCanvas.enemyOffsetX[2],
							GameCanvas.enemyOffsetY[2], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 0,
							scene.enemies[index].y + 1,
							GameCanvas.enemyWidth[1],
							GameCanvas.enemyHeight[1],
							GameCanvas.enemyOffsetX[1],
							GameCanvas.enemyOffsetY[1], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 12,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[4],
							GameCanvas.enemyHeight[4],
							GameCanvas.enemyOffsetX[4],
							GameCanvas.enemyOffsetY[4], 0);
				} else if (scene.enemies[index].frame >= 25
						&& scene.enemies[index].frame <= 30) {
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 3,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[2],
							GameCanvas.enemyHeight[2],
							GameCanvas.enemyOffsetX[2],
							GameCanvas.enemyOffsetY[2], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 0,
							scene.enemies[index].y + 2,
							GameCanvas.enemyWidth[1],
							GameCanvas.enemyHeight[1],
							GameCanvas.enemyOffsetX[1],
							GameCanvas.enemyOffsetY[1], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 12,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[4],
							GameCanvas.enemyHeight[4],
							GameCanvas.enemyOffsetX[4],
							GameCanvas.enemyOffsetY[4], 0);
				} else if (scene.enemies[index].frame >= 30
						&& scene.enemies[index].frame <= 35) {
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 3,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[2],
							GameCanvas.enemyHeight[2],
							GameCanvas.enemyOffsetX[2],
							GameCanvas.enemyOffsetY[2], 0);
					// In frames 31 to 40 the cell 1 or 0 part drops to y + 5, and cell 5 takes the
					// third slot at y + 0, one pixel further left.
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 0,
							scene.enemies[index].y + 5,
							GameCanvas.enemyWidth[1],
							GameCanvas.enemyHeight[1],
							GameCanvas.enemyOffsetX[1],
							GameCanvas.enemyOffsetY[1], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 11,
							scene.enemies[index].y + 0,
							GameCanvas.enemyWidth[5],
							GameCanvas.enemyHeight[5],
							GameCanvas.enemyOffsetX[5],
							GameCanvas.enemyOffsetY[5], 0);
				} else if (scene.enemies[index].frame >= 35
						&& scene.enemies[index].frame <= 40) {
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 3,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[2],
							GameCanvas.enemyHeight[2],
							GameCanvas.enemyOffsetX[2],
							GameCanvas.enemyOffsetY[2], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 0,
							scene.enemies[index].y + 5,
							GameCanvas.enemyWidth[0],
							GameCanvas.enemyHeight[0],
							GameCanvas.enemyOffsetX[0],
							GameCanvas.enemyOffsetY[0], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 11,
							scene.enemies[index].y + 0,
							GameCanvas.enemyWidth[5],
							GameCanvas.enemyHeight[5],
							GameCanvas.enemyOffsetX[5],
							GameCanvas.enemyOffsetY[5], 0);
				} else if (scene.enemies[index].frame >= 40
						&& scene.enemies[index].frame <= 45) {
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 3,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[2],
							GameCanvas.enemyHeight[2],
							GameCanvas.enemyOffsetX[2],
							GameCanvas.enemyOffsetY[2], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 0,
							scene.enemies[index].y + 2,
							GameCanvas.enemyWidth[0],
							GameCanvas.enemyHeight[0],
							GameCanvas.enemyOffsetX[0],
							GameCanvas.enemyOffsetY[0], 0);
					scene.drawSprite(graphics, scene.enemySheet,
							scene.enemies[index].x + 13,
							scene.enemies[index].y + 6,
							GameCanvas.enemyWidth[3],
							GameCanvas.enemyHeight[3],
							GameCanvas.enemyOffsetX[3],
							GameCanvas.enemyOffsetY[3], 0);
				}
			} else if (scene.enemies[index].frame < 5) {
				// For kinds other than 0 the same nine bands apply, with cell 2 at +2, the middle
				// cell at +6 or +7, and the third cell at +0 instead of +12.
				graphics.setClip(scene.enemies[index].x + 2,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[2],
						GameCanvas.enemyHeight[2]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[2] + 2,
						scene.enemies[index].y + 6, 20);
				graphics.setClip(scene.enemies[index].x + 6,
						scene.enemies[index].y + 1,
						GameCanvas.enemyWidth[0],
						GameCanvas.enemyHeight[0]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[0] + 6,
						scene.enemies[index].y + 1, 20);
				graphics.setClip(scene.enemies[index].x + 0,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[3],
						GameCanvas.enemyHeight[3]);
				graphics.drawImage(scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[3],
						scene.enemies[index].y + 6, 20);
			} else if (scene.enemies[index].frame >= 5
					&& scene.enemies[index].frame <= 10) {
				graphics.setClip(scene.enemies[index].x + 2,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[2],
						GameCanvas.enemyHeight[2]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[2] + 2,
						scene.enemies[index].y + 6, 20);
				graphics.setClip(scene.enemies[index].x + 6,
						scene.enemies[index].y + 1,
						GameCanvas.enemyWidth[0],
						GameCanvas.enemyHeight[0]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[0] + 6,
						scene.enemies[index].y + 1, 20);
				graphics.setClip(scene.enemies[index].x + 0,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[4],
						GameCanvas.enemyHeight[4]);
				graphics.drawImage(scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[4],
						scene.enemies[index].y + 6, 20);
			} else if (scene.enemies[index].frame >= 10
					&& scene.enemies[index].frame <= 15) {
				graphics.setClip(scene.enemies[index].x + 2,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[2],
						GameCanvas.enemyHeight[2]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[2] + 2,
						scene.enemies[index].y + 6, 20);
				graphics.setClip(scene.enemies[index].x + 6,
						scene.enemies[index].y + 1,
						GameCanvas.enemyWidth[1],
						GameCanvas.enemyHeight[1]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[1] + 6,
						scene.enemies[index].y + 1, 20);
				graphics.setClip(scene.enemies[index].x + 0,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[4],
						GameCanvas.enemyHeight[4]);
				graphics.drawImage(scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[4],
						scene.enemies[index].y + 6, 20);
			} else if (scene.enemies[index].frame >= 15
					&& scene.enemies[index].frame <= 20) {
				graphics.setClip(scene.enemies[index].x + 2,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[2],
						GameCanvas.enemyHeight[2]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[2] + 2,
						scene.enemies[index].y + 6, 20);
				graphics.setClip(scene.enemies[index].x + 7,
						scene.enemies[index].y + 2,
						GameCanvas.enemyWidth[1],
						GameCanvas.enemyHeight[1]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[1] + 7,
						scene.enemies[index].y + 2, 20);
				graphics.setClip(scene.enemies[index].x + 0,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[3],
						GameCanvas.enemyHeight[3]);
				graphics.drawImage(scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[3],
						scene.enemies[index].y + 6, 20);
			} else if (scene.enemies[index].frame >= 20
					&& scene.enemies[index].frame <= 25) {
				graphics.setClip(scene.enemies[index].x + 2,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[2],
						GameCanvas.enemyHeight[2]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[2] + 2,
						scene.enemies[index].y + 6, 20);
				graphics.setClip(scene.enemies[index].x + 6,
						scene.enemies[index].y + 1,
						GameCanvas.enemyWidth[1],
						GameCanvas.enemyHeight[1]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[1] + 6,
						scene.enemies[index].y + 1, 20);
				graphics.setClip(scene.enemies[index].x + 0,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[4],
						GameCanvas.enemyHeight[4]);
				graphics.drawImage(scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[4],
						scene.enemies[index].y + 6, 20);
			} else if (scene.enemies[index].frame >= 25
					&& scene.enemies[index].frame <= 30) {
				graphics.setClip(scene.enemies[index].x + 2,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[2],
						GameCanvas.enemyHeight[2]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[2] + 2,
						scene.enemies[index].y + 6, 20);
				graphics.setClip(scene.enemies[index].x + 7,
						scene.enemies[index].y + 2,
						GameCanvas.enemyWidth[1],
						GameCanvas.enemyHeight[1]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[1] + 7,
						scene.enemies[index].y + 2, 20);
				graphics.setClip(scene.enemies[index].x + 0,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[4],
						GameCanvas.enemyHeight[4]);
				graphics.drawImage(scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[4],
						scene.enemies[index].y + 6, 20);
			} else if (scene.enemies[index].frame >= 30
					&& scene.enemies[index].frame <= 35) {
				graphics.setClip(scene.enemies[index].x + 2,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[2],
						GameCanvas.enemyHeight[2]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[2] + 2,
						scene.enemies[index].y + 6, 20);
				graphics.setClip(scene.enemies[index].x + 7,
						scene.enemies[index].y + 5,
						GameCanvas.enemyWidth[1],
						GameCanvas.enemyHeight[1]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[1] + 7,
						scene.enemies[index].y + 5, 20);
				graphics.setClip(scene.enemies[index].x + 0,
						scene.enemies[index].y + 0,
						GameCanvas.enemyWidth[5],
						GameCanvas.enemyHeight[5]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[5],
						scene.enemies[index].y + 0, 20);
			} else if (scene.enemies[index].frame >= 35
					&& scene.enemies[index].frame <= 40) {
				graphics.setClip(scene.enemies[index].x + 2,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[2],
						GameCanvas.enemyHeight[2]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[2] + 2,
						scene.enemies[index].y + 6, 20);
				graphics.setClip(scene.enemies[index].x + 7,
						scene.enemies[index].y + 5,
						GameCanvas.enemyWidth[0],
						GameCanvas.enemyHeight[0]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[0] + 7,
						scene.enemies[index].y + 5, 20);
				graphics.setClip(scene.enemies[index].x + 0,
						scene.enemies[index].y + 0,
						GameCanvas.enemyWidth[5],
						GameCanvas.enemyHeight[5]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[5],
						scene.enemies[index].y + 0, 20);
			} else if (scene.enemies[index].frame >= 40
					&& scene.enemies[index].frame <= 45) {
				graphics.setClip(scene.enemies[index].x + 2,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[2],
						GameCanvas.enemyHeight[2]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[2] + 2,
						scene.enemies[index].y + 6, 20);
				graphics.setClip(scene.enemies[index].x + 7,
						scene.enemies[index].y + 2,
						GameCanvas.enemyWidth[0],
						GameCanvas.enemyHeight[0]);
				graphics.drawImage(
						scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[0] + 7,
						scene.enemies[index].y + 2, 20);
				graphics.setClip(scene.enemies[index].x + 0,
						scene.enemies[index].y + 6,
						GameCanvas.enemyWidth[3],
						GameCanvas.enemyHeight[3]);
				graphics.drawImage(scene.enemySheet,
						scene.enemies[index].x - GameCanvas.enemyOffsetX[3],
						scene.enemies[index].y + 6, 20);
			}
		}

	}

	/**
	 * Each obstacle has two poses. Frames 0 to 14 show cell 0 beside cell 2, and frames 15 to 30
	 * show cell 1 three pixels lower. Kind 0 clips and draws directly, with cell 2 to the right at
	 * +4; other kinds use drawSprite with the layout mirrored, cell 2 at +0 and the changing cell
	 * at +7.
	 */
	private static void drawObstacles(Graphics graphics) {
		for (int index = 0; index < scene.obstacleCount; ++index) {
			if (scene.obstacles[index].kind == 0) {
				if (scene.obstacles[index].frame < 15) {
					graphics.setClip(scene.obstacles[index].x + 4,
							scene.obstacles[index].y,
							GameCanvas.obstacleWidth[2],
							GameCanvas.obstacleHeight[2]);
					graphics.drawImage(
							scene.obstacleSheet,
							scene.obstacles[index].x
									- GameCanvas.obstacleOffsetX[2] + 4,
							scene.obstacles[index].y, 20);
					graphics.setClip(scene.obstacles[index].x,
							scene.obstacles[index].y,
							GameCanvas.obstacleWidth[0],
							GameCanvas.obstacleHeight[0]);
					graphics.drawImage(scene.obstacleSheet,
							scene.obstacles[index].x
									- GameCanvas.obstacleOffsetX[0],
							scene.obstacles[index].y, 20);
				} else if (scene.obstacles[index].frame >= 15
						&& scene.obstacles[index].frame <= 30) {
					graphics.setClip(scene.obstacles[index].x + 4,
							scene.obstacles[index].y,
							GameCanvas.obstacleWidth[2],
							GameCanvas.obstacleHeight[2]);
					graphics.drawImage(
							scene.obstacleSheet,
							scene.obstacles[index].x
									- GameCanvas.obstacleOffsetX[2] + 4,
							scene.obstacles[index].y, 20);
					graphics.setClip(scene.obstacles[index].x,
							scene.obstacles[index].y + 3,
							GameCanvas.obstacleWidth[1],
							GameCanvas.obstacleHeight[1]);
					graphics.drawImage(scene.obstacleSheet,
							scene.obstacles[index].x
									- GameCanvas.obstacleOffsetX[1],
							scene.obstacles[index].y + 3, 20);
				}
			} else if (scene.obstacles[index].frame < 15) {
				scene.drawSprite(graphics, scene.obstacleSheet,
						scene.obstacles[index].x,
						scene.obstacles[index].y + 1,
						GameCanvas.obstacleWidth[2],
						GameCanvas.obstacleHeight[2],
						GameCanvas.obstacleOffsetX[2],
						GameCanvas.obstacleOffsetY[2], 0);
				scene.drawSprite(graphics, scene.obstacleSheet,
						scene.obstacles[index].x + 7,
						scene.obstacles[index].y,
						GameCanvas.obstacleWidth[0],
						GameCanvas.obstacleHeight[0],
						GameCanvas.obstacleOffsetX[0],
						GameCanvas.obstacleOffsetY[0], 0);
			} else if (scene.obstacles[index].frame >= 15
					&& scene.obstacles[index].frame <= 30) {
				scene.drawSprite(graphics, scene.obstacleSheet,
						scene.obstacles[index].x,
						scene.obstacles[index].y + 1,
						GameCanvas.obstacleWidth[2],
						GameCanvas.obstacleHeight[2],
						GameCanvas.obstacleOffsetX[2],
						GameCanvas.obstacleOffsetY[2], 0);
				scene.drawSprite(graphics, scene.obstacleSheet,
						scene.obstacles[index].x + 7,
						scene.obstacles[index].y + 3,
						GameCanvas.obstacleWidth[1],
						GameCanvas.obstacleHeight[1],
						GameCanvas.obstacleOffsetX[1],
						GameCanvas.obstacleOffsetY[1], 0);
			}
		}

	}

	/**
	 * Draws the active block's highlight first, then each block's base cell 4. The highlight
	 * appears while the blink is running and the game is not paused, on ticks where blinkTimer % 4
	 * != 0. That is three ticks in four: timers 1, 2 and 3 show it and timer 4 does not. Its clip
	 * reaches 3 pixels past each side of the block and 15 pixels above it.
	 */
	private static void drawBlocks(Graphics graphics) {
		if (scene.blinking && !scene.paused
				&& scene.blinkTimer % 4 != 0) {
			graphics.setClip(scene.blocks[scene.activeIndex].x - 3,
					scene.blocks[scene.activeIndex].y - 15,
					scene.blocks[scene.activeIndex].width + 6,
					scene.blocks[scene.activeIndex].height);
			graphics.drawImage(scene.ballSheet,
					scene.blocks[scene.activeIndex].x
							- scene.ballOffsetX[5] - 3,
					scene.blocks[scene.activeIndex].y
							- scene.ballOffsetY[5] - 15, 20);
			graphics.setClip(scene.blocks[scene.activeIndex].x + 5,
					scene.blocks[scene.activeIndex].y - 7, 3,
					scene.blocks[scene.activeIndex].height - 2);
			graphics.drawImage(scene.ballSheet,
					scene.blocks[scene.activeIndex].x
							- scene.ballOffsetX[6] + 5,
					scene.blocks[scene.activeIndex].y
							- scene.ballOffsetY[6] - 7, 20);
		}

		for (int index = 0; index < scene.blockCount; ++index) {
			if (!scene.paused) {
				graphics.setClip(scene.blocks[index].x, scene.blocks[index].y,
						scene.blocks[index].width,
						scene.blocks[index].height);
				graphics.drawImage(scene.ballSheet,
						scene.blocks[index].x
								- scene.ballOffsetX[4],
						scene.blocks[index].y - scene.ballOffsetY[4], 20);
				// When not paused, the active block's overlay is drawn again after each block's
				// base: cell 2 on frame 0 and cell 3 on frames 1 and 2. This keeps the overlay
				// above every block drawn before it.
				if (scene.blocks[scene.activeIndex].frame >= 0
						&& scene.blocks[scene.activeIndex].frame < 1) {
					graphics.setClip(scene.blocks[scene.activeIndex].x,
							scene.blocks[scene.activeIndex].y,
							scene.blocks[scene.activeIndex].width,
							scene.blocks[scene.activeIndex].height);
					graphics.drawImage(scene.ballSheet,
							scene.blocks[scene.activeIndex].x
									- scene.ballOffsetX[2],
							scene.blocks[scene.activeIndex].y
									- scene.ballOffsetY[2], 20);
				} else if (scene.blocks[scene.activeIndex].frame >= 1
						&& scene.blocks[scene.activeIndex].frame <= 2) {
					graphics.setClip(scene.blocks[scene.activeIndex].x,
							scene.blocks[scene.activeIndex].y,
							scene.blocks[scene.activeIndex].width,
							scene.blocks[scene.activeIndex].height);
					graphics.drawImage(scene.ballSheet,
							scene.blocks[scene.activeIndex].x
									- scene.ballOffsetX[3],
							scene.blocks[scene.activeIndex].y
									- scene.ballOffsetY[3], 20);
				}
			} else {
				// While paused, only the base cells are drawn, with no overlay and no highlight.
				graphics.setClip(scene.blocks[index].x, scene.blocks[index].y,
						scene.blocks[index].width,
						scene.blocks[index].height);
				graphics.drawImage(scene.ballSheet,
						scene.blocks[index].x
								- scene.ballOffsetX[4],
						scene.blocks[index].y - scene.ballOffsetY[4], 20);
			}
		}

	}

	/**
	 * Draws the pet's lower cell 0 at (+2, +17), then its upper cell at +3: cell 1 for frames 0
	 * and 1, cell 2 for frames 2 and 3. The result is a two-pose loop of two ticks per pose.
	 */
	private static void drawSpecial(Graphics graphics) {
		graphics.setClip(scene.pet.x + 2, scene.pet.y + 17,
				GameCanvas.petWidth[0], GameCanvas.petHeight[0]);
		graphics.drawImage(scene.petSheet, scene.pet.x + 2, scene.pet.y + 17,
				20);
		if (scene.pet.frame <= 1) {
			graphics.setClip(scene.pet.x, scene.pet.y + 3,
					GameCanvas.petWidth[1], GameCanvas.petHeight[1]);
			graphics.drawImage(scene.petSheet,
					scene.pet.x - GameCanvas.petOffsetX[1], scene.pet.y
							- GameCanvas.petOffsetY[1] + 3, 20);
		} else {
			graphics.setClip(scene.pet.x, scene.pet.y + 3,
					GameCanvas.petWidth[2], GameCanvas.petHeight[2]);
			graphics.drawImage(scene.petSheet,
					scene.pet.x - GameCanvas.petOffsetX[2], scene.pet.y
							- GameCanvas.petOffsetY[2] + 3, 20);
		}

	}

	/**
	 * Each shot is drawn as tile cell 2, clipped to the shot's own rectangle.
	 */
	private static void drawMarkers(Graphics graphics) {
		for (int index = 0; index < scene.shotCount; ++index) {
			graphics.setClip(scene.shots[index].x, scene.shots[index].y,
					scene.shots[index].width, scene.shots[index].height);
			graphics.drawImage(scene.tileSheet,
					scene.shots[index].x - scene.tileOffsetX[2],
					scene.shots[index].y - scene.tileOffsetY[2], 20);
		}

	}

	/**
	 * Draws the ledge image, then two 18-pixel lines rising from block 0's left and right edges.
	 * Stroke style 1 is Graphics.DOTTED.
	 */
	private static void drawGuides(Graphics graphics) {
		graphics.setClip(scene.ledge.x, scene.ledge.y,
				scene.ledge.width, scene.ledge.height);
		graphics.drawImage(scene.tileSheet, scene.ledge.x, scene.ledge.y, 20);
		graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
		graphics.setColor(92, 181, 228);
		graphics.setStrokeStyle(1);
		graphics.drawLine(scene.blocks[0].x, scene.blocks[0].y,
				scene.blocks[0].x, scene.blocks[0].y - 18);
		graphics.drawLine(scene.blocks[0].x + scene.blocks[0].width - 1,
				scene.blocks[0].y, scene.blocks[0].x + scene.blocks[0].width
						- 1, scene.blocks[0].y - 18);
	}

	/**
	 * Every spike uses hazard cell 9, clipped to the spike's rectangle.
	 */
	private static void drawSpikes(Graphics graphics) {
		graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
		for (int index = 0; index < scene.spikeCount; ++index) {
			graphics.setClip(scene.spikes[index].x, scene.spikes[index].y,
					scene.spikes[index].width, scene.spikes[index].height);
			graphics.drawImage(scene.hazardSheet, scene.spikes[index].x
					- scene.offsetXB[9], scene.spikes[index].y
					- scene.offsetYB[9], 20);
		}

	}

	/**
	 * Maps the 0 to 25 cycle to cells 6, 7, 6, 8 plus 12, and 8, in five bands of about five ticks
	 * each. Cell 6 is drawn one pixel lower. In frames 16 to 20, cell 12 is added at (+7, +10).
	 * Band boundaries go to the earlier band, so frame 5 shows cell 6.
	 */
	private static void drawCrystals(Graphics graphics) {
		graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
		for (int index = 0; index < scene.crystalCount; ++index) {
			if (scene.crystals[index].frame >= 0
					&& scene.crystals[index].frame <= 5) {
				graphics.setClip(scene.crystals[index].x,
						scene.crystals[index].y + 1,
						scene.crystals[index].width,
						scene.crystals[index].height);
				graphics.drawImage(scene.hazardSheet,
						scene.crystals[index].x - scene.offsetXB[6],
						scene.crystals[index].y - scene.offsetYB[6] + 1, 20);
			} else if (scene.crystals[index].frame >= 5
					&& scene.crystals[index].frame <= 10) {
				graphics.setClip(scene.crystals[index].x,
						scene.crystals[index].y,
						scene.crystals[index].width,
						scene.crystals[index].height);
				graphics.drawImage(scene.hazardSheet,
						scene.crystals[index].x - scene.offsetXB[7],
						scene.crystals[index].y - scene.offsetYB[7], 20);
			} else if (scene.crystals[index].frame >= 10
					&& scene.crystals[index].frame <= 15) {
				graphics.setClip(scene.crystals[index].x,
						scene.crystals[index].y + 1,
						scene.crystals[index].width,
						scene.crystals[index].height);
				graphics.drawImage(scene.hazardSheet,
						scene.crystals[index].x - scene.offsetXB[6],
						scene.crystals[index].y - scene.offsetYB[6] + 1, 20);
			} else if (scene.crystals[index].frame >= 15
					&& scene.crystals[index].frame <= 20) {
				graphics.setClip(scene.crystals[index].x,
						scene.crystals[index].y,
						scene.crystals[index].width,
						scene.crystals[index].height);
				graphics.drawImage(scene.hazardSheet,
						scene.crystals[index].x - scene.offsetXB[8],
						scene.crystals[index].y - scene.offsetYB[8], 20);
				graphics.setClip(scene.crystals[index].x + 7,
						scene.crystals[index].y + 10,
						scene.crystals[index].width,
						scene.crystals[index].height);
				graphics.drawImage(scene.hazardSheet,
						scene.crystals[index].x - scene.offsetXB[12] + 7,
						scene.crystals[index].y - scene.offsetYB[12] + 10,
						20);
			} else if (scene.crystals[index].frame >= 20
					&& scene.crystals[index].frame <= 25) {
				graphics.setClip(scene.crystals[index].x,
						scene.crystals[index].y,
						scene.crystals[index].width,
						scene.crystals[index].height);
				graphics.drawImage(scene.hazardSheet,
						scene.crystals[index].x - scene.offsetXB[8],
						scene.crystals[index].y - scene.offsetYB[8], 20);
			}
		}

	}

	/**
	 * Draws the two sweepers shifted by their drift and tests each one against the player. The
	 * drift's sign depends on the state: state 7 subtracts both drifts from x, state 8 adds both,
	 * and state 10 adds the first and subtracts the second. So in state 8 a drift of 20 draws the
	 * sweeper 20 pixels right of its x.
	 */
	private static void drawPaddles(Graphics graphics) {
		graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);

		for (int index = 0; index < 2; ++index) {
			if (scene.state == 7) {
				if (index == 0) {
					drawOffset = barOffsetA;
				} else {
					drawOffset = barOffsetB;
				}
			} else if (scene.state == 8) {
				if (index == 0) {
					drawOffset = -barOffsetA;
				} else {
					drawOffset = -barOffsetB;
				}
			} else if (scene.state == 10) {
				if (index == 0) {
					drawOffset = -barOffsetA;
				} else {
					drawOffset = barOffsetB;
				}
			}

			int sprite;
			// Cells 0 to 2 belong to the first sweeper and cells 3 to 5 to the second, one per
			// frame value.
			if (scene.sweepers[index].frame == 0) {
				sprite = index == 0 ? 0 : 3;
				graphics.setClip(scene.sweepers[index].x - drawOffset,
						scene.sweepers[index].y,
						scene.sweepers[index].width,
						scene.sweepers[index].height);
				graphics.drawImage(scene.hazardSheet,
						scene.sweepers[index].x - scene.offsetXB[sprite]
								- drawOffset, scene.sweepers[index].y
								- scene.offsetYB[sprite], 20);
			} else if (scene.sweepers[index].frame == 1) {
				sprite = index == 0 ? 1 : 4;
				graphics.setClip(scene.sweepers[index].x - drawOffset,
						scene.sweepers[index].y,
						scene.sweepers[index].width,
						scene.sweepers[index].height);
				graphics.drawImage(scene.hazardSheet,
						scene.sweepers[index].x - scene.offsetXB[sprite]
								- drawOffset, scene.sweepers[index].y
								- scene.offsetYB[sprite], 20);
			} else if (scene.sweepers[index].frame == 2) {
				sprite = index == 0 ? 2 : 5;
				graphics.setClip(scene.sweepers[index].x - drawOffset,
						scene.sweepers[index].y,
						scene.sweepers[index].width,
						scene.sweepers[index].height);
				graphics.drawImage(scene.hazardSheet,
						scene.sweepers[index].x - scene.offsetXB[sprite]
								- drawOffset, scene.sweepers[index].y
								- scene.offsetYB[sprite], 20);
			}

			// Contact is tested at the drifted position against the player as a 13 by 13 box. A
			// hit sets hitWall, halves stamina with integer division (7 becomes 3) and returns, so
			// if the first sweeper hits, the second is neither drawn nor tested this frame. The
			// penalty repeats on every paint while they overlap.
			if (scene.overlaps(scene.sweepers[index].x
					- drawOffset, scene.sweepers[index].y,
					scene.sweepers[index].width,
					scene.sweepers[index].height, scene.player.x,
					scene.player.y, 13, 13, 0, 0, 2)) {
				scene.player.hitWall = true;
				scene.player.stamina /= 2;
				return;
			}
		}

	}

	/**
	 * Draws cell 21 at x 92 and again through drawSprite at x 119, then runs a 26-tick sequence on
	 * dropTimer. Ticks 0 to 4 draw cell 24 at two positions, ticks 5 to 9 cell 25, and ticks 10 to
	 * 14 cell 26; each stage moves the pair 2 pixels closer together and 1 pixel down. Ticks 15 to
	 * 24 draw the dust sheet, and tick 25 draws nothing.
	 */
	private static void drawBanner(Graphics graphics) {
		graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
		if (scene.state == 11) {
			graphics.setClip(92, 54, scene.mainWidth[21],
					scene.mainHeight[21]);
			graphics.drawImage(scene.mainSheet, 92 - scene.mainOffsetX[21],
					54 - scene.mainOffsetY[21], 20);
			scene.drawSprite(graphics, scene.mainSheet, 119, 54,
					scene.mainWidth[21], scene.mainHeight[21],
					scene.mainOffsetX[21], scene.mainOffsetY[21], 0);
			graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
			if (scene.dropTimer >= 0 && scene.dropTimer < 5) {
				graphics.setClip(92, 54, scene.mainWidth[24],
						scene.mainHeight[24]);
				graphics.drawImage(scene.mainSheet,
						92 - scene.mainOffsetX[24], 54
								- scene.mainOffsetY[24], 20);
				graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
				// The second position is 92 plus cell 21's width plus 26, to the right of the
				// first.
				graphics.setClip(92 + scene.mainWidth[21] + 26, 54,
						scene.mainWidth[24], scene.mainHeight[24]);
				graphics.drawImage(scene.mainSheet,
						92 - scene.mainOffsetX[24] + scene.mainWidth[21]
								+ 26, 54 - scene.mainOffsetY[24], 20);
			} else if (scene.dropTimer >= 5 && scene.dropTimer < 10) {
				graphics.setClip(94, 55, scene.mainWidth[25],
						scene.mainHeight[25]);
				graphics.drawImage(scene.mainSheet,
						92 - scene.mainOffsetX[25] + 2, 54
								- scene.mainOffsetY[25] + 1, 20);
				graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
				graphics.setClip(92 + scene.mainWidth[21] + 26 - 2, 55,
						scene.mainWidth[25], scene.mainHeight[25]);
				graphics.drawImage(scene.mainSheet,
						92 - scene.mainOffsetX[25] + scene.mainWidth[21]
								+ 26 - 2, 54 - scene.mainOffsetY[25] + 1,
						20);
			} else if (scene.dropTimer >= 10 && scene.dropTimer < 15) {
				graphics.setClip(96, 56, scene.mainWidth[26],
						scene.mainHeight[26]);
				graphics.drawImage(scene.mainSheet,
						92 - scene.mainOffsetX[26] + 4, 54
								- scene.mainOffsetY[26] + 2, 20);
				graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
				graphics.setClip(92 + scene.mainWidth[21] + 26 - 4, 56,
						scene.mainWidth[26], scene.mainHeight[26]);
				graphics.drawImage(scene.mainSheet,
						92 - scene.mainOffsetX[26] + scene.mainWidth[21]
								+ 26 - 4, 54 - scene.mainOffsetY[26] + 2,
						20);
				graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
			} else if (scene.dropTimer >= 15 && scene.dropTimer < 25) {
				// Even ticks draw the dust sheet directly at y 55; odd ticks go through drawSprite
				// at y 53. The two alternate every tick for ten ticks.
				if (scene.dropTimer % 2 == 0) {
					graphics.setClip(98, 55, 21, 5);
					graphics.drawImage(scene.dustSheet, 98, 55, 20);
				} else {
					scene.drawSprite(graphics, scene.dustSheet, 98, 53, 21,
							5, 0, 0, 1);
				}
			}
		}

	}

	/**
	 * Each kind walks its own cell sequence in bands of five ticks. Kind 0 uses cells 12, 13 and
	 * 14, up to frame 15. Kind 1 uses 0, 1, 2, 3, 1, 4 and 1, up to frame 35. Kind 2 uses 5, 6, 7,
	 * 8, 7, 5 and 8, up to 35. Kind 3 uses 9, 10, 9, 11 and 10, up to 25. Band edges go to the
	 * earlier band, and a frame past a kind's last band draws nothing.
	 */
	private static void drawItems(Graphics graphics) {
		graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
		for (int index = 0; index < scene.dropCount; ++index) {
			if (scene.drops[index].kind == 0) {
				if (scene.drops[index].frame >= 0
						&& scene.drops[index].frame <= 5) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[12],
							scene.drops[index].y
									- scene.mainOffsetY[12], 20);
				} else if (scene.drops[index].frame >= 5
						&& scene.drops[index].frame <= 10) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[13],
							scene.drops[index].y
									- scene.mainOffsetY[13], 20);
				} else if (scene.drops[index].frame >= 10
						&& scene.drops[index].frame <= 15) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[14],
							scene.drops[index].y
									- scene.mainOffsetY[14], 20);
				}
			}

			if (scene.drops[index].kind == 1) {
				if (scene.drops[index].frame >= 0
						&& scene.drops[index].frame <= 5) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[0],
							scene.drops[index].y
									- scene.mainOffsetY[0], 20);
				} else if (scene.drops[index].frame >= 5
						&& scene.drops[index].frame <= 10) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[1],
							scene.drops[index].y
									- scene.mainOffsetY[1], 20);
				} else if (scene.drops[index].frame >= 10
						&& scene.drops[index].frame <= 15) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[2],
							scene.drops[index].y
									- scene.mainOffsetY[2], 20);
				} else if (scene.drops[index].frame >= 15
						&& scene.drops[index].frame <= 20) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[3],
							scene.drops[index].y
									- scene.mainOffsetY[3], 20);
				} else if (scene.drops[index].frame >= 20
						&& scene.drops[index].frame <= 25) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[1],
							scene.drops[index].y
									- scene.mainOffsetY[1], 20);
				} else if (scene.drops[index].frame >= 25
						&& scene.drops[index].frame <= 30) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[4],
							scene.drops[index].y
									- scene.mainOffsetY[4], 20);
				} else if (scene.drops[index].frame >= 30
						&& scene.drops[index].frame <= 35) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[1],
							scene.drops[index].y
									- scene.mainOffsetY[1], 20);
				}
			}

			if (scene.drops[index].kind == 2) {
				if (scene.drops[index].frame >= 0
						&& scene.drops[index].frame <= 5) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[5],
							scene.drops[index].y
									- scene.mainOffsetY[5], 20);
				} else if (scene.drops[index].frame >= 5
						&& scene.drops[index].frame <= 10) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[6],
							scene.drops[index].y
									- scene.mainOffsetY[6], 20);
				} else if (scene.drops[index].frame >= 10
						&& scene.drops[index].frame <= 15) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[7],
							scene.drops[index].y
									- scene.mainOffsetY[7], 20);
				} else if (scene.drops[index].frame >= 15
						&& scene.drops[index].frame <= 20) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[8],
							scene.drops[index].y
									- scene.mainOffsetY[8], 20);
				} else if (scene.drops[index].frame >= 20
						&& scene.drops[index].frame <= 25) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[7],
							scene.drops[index].y
									- scene.mainOffsetY[7], 20);
				} else if (scene.drops[index].frame >= 25
						&& scene.drops[index].frame <= 30) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[5],
							scene.drops[index].y
									- scene.mainOffsetY[5], 20);
				} else if (scene.drops[index].frame >= 30
						&& scene.drops[index].frame <= 35) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[8],
							scene.drops[index].y
									- scene.mainOffsetY[8], 20);
				}
			}

			if (scene.drops[index].kind == 3) {
				if (scene.drops[index].frame >= 0
						&& scene.drops[index].frame <= 5) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[9],
							scene.drops[index].y
									- scene.mainOffsetY[9], 20);
				} else if (scene.drops[index].frame >= 5
						&& scene.drops[index].frame <= 10) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[10],
							scene.drops[index].y
									- scene.mainOffsetY[10], 20);
				} else if (scene.drops[index].frame >= 10
						&& scene.drops[index].frame <= 15) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[9],
							scene.drops[index].y
									- scene.mainOffsetY[9], 20);
				} else if (scene.drops[index].frame >= 15
						&& scene.drops[index].frame <= 20) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[11],
							scene.drops[index].y
									- scene.mainOffsetY[11], 20);
				} else if (scene.drops[index].frame >= 20
						&& scene.drops[index].frame <= 25) {
					graphics.setClip(scene.drops[index].x,
							scene.drops[index].y,
							scene.drops[index].width,
							scene.drops[index].height);
					graphics.drawImage(scene.mainSheet,
							scene.drops[index].x
									- scene.mainOffsetX[10],
							scene.drops[index].y
									- scene.mainOffsetY[10], 20);
				}
			}
		}

	}

	/**
	 * Draws fixed guide lines in one colour for states 12 to 15; other states draw nothing here.
	 */
	private static void drawBackgroundLines(Graphics graphics) {
		graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
		graphics.setColor(217, 189, 217);
		if (scene.state == 12) {
			graphics.drawLine(0, 42, 128, 42);
			graphics.drawLine(0, 23, 128, 84);
		} else if (scene.state == 13) {
			graphics.drawLine(0, 87, 128, 87);
			graphics.drawLine(48, 0, 128, 36);
		} else if (scene.state == 14) {
			graphics.drawLine(33, 0, 33, scene.screenHeight);
			graphics.drawLine(66, 0, 66, scene.screenHeight);
			graphics.drawLine(100, 0, 100, scene.screenHeight);
		} else if (scene.state == 15) {
			graphics.drawLine(0, 50, 105, 0);
			graphics.drawLine(100, 0, 100, scene.screenHeight);
		}

	}

	/**
	 * Draws each beam with its vertical offset, using offsetA and cell 15 for the first beam and
	 * offsetB and cell 16 for every later one, then tests it against the player. A contact halves
	 * stamina and returns, skipping any later beams for this frame. The check runs on every paint,
	 * so continued contact keeps halving stamina.
	 */
	private static void drawTargets(Graphics graphics) {
		graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);

		for (int index = 0; index < scene.beamCount; ++index) {
			if (index == 0) {
				drawOffset = offsetA;
			} else {
				drawOffset = offsetB;
			}

			int sprite = index == 0 ? 15 : 16;
			graphics.setClip(scene.beams[index].x, scene.beams[index].y
					+ drawOffset, scene.beams[index].width,
					scene.beams[index].height);
			graphics.drawImage(scene.mainSheet,
					scene.beams[index].x
							- scene.mainOffsetX[sprite],
					scene.beams[index].y - scene.mainOffsetY[sprite]
							+ drawOffset, 20);
			if (scene.overlaps(scene.beams[index].x, scene.beams[index].y
					+ drawOffset, scene.beams[index].width,
					scene.beams[index].height, scene.player.x,
					scene.player.y, 13, 13, 0, 0, 1)) {
				scene.player.stamina /= 2;
				return;
			}
		}

	}

	/**
	 * Draws every floater with cell 17. Unless movement is frozen, it then moves the floater 4
	 * pixels, so the next paint shows the new position.
	 */
	private static void drawFloaters(Graphics graphics) {
		graphics.setClip(0, 0, scene.screenWidth, scene.screenHeight);
		for (int index = 0; index < scene.floaterCount; ++index) {
			graphics.setClip(scene.floaters[index].x,
					scene.floaters[index].y,
					scene.floaters[index].width,
					scene.floaters[index].height);
			graphics.drawImage(scene.mainSheet, scene.floaters[index].x
					- scene.mainOffsetX[17], scene.floaters[index].y
					- scene.mainOffsetY[17], 20);
			if (!scene.floatersFrozen && !scene.frozen) {
				// kind is the direction of travel. Once fully below the screen a floater turns
				// upward (kind 1), and once fully above the top (y + height < 0) it turns down
				// (kind 0), so floaters bounce between points just off both edges. A floater with
				// any other kind stays in place unless it is already past an edge.
				if (scene.floaters[index].y > scene.screenHeight) {
					scene.floaters[index].kind = 1;
				} else if (scene.floaters[index].y + scene.floaters[index].height < 0) {
					scene.floaters[index].kind = 0;
				}

				if (scene.floaters[index].kind == 0) {
					scene.floaters[index].y += 4;
				} else if (scene.floaters[index].kind == 1) {
					scene.floaters[index].y -= 4;
				}
			}
		}

	}
}
