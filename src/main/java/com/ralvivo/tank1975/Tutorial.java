/*
 * Sets up one of three stages on demand. loadLevelOne, loadLevelTwo and loadLevelThree each store
 * the stage index (0, 1 or 2) in ValueCycle.instance.reachedLevel, size the effect pool, load that
 * stage's resources and tile set, and load the map named by levelNames at the same index. Once the
 * map is loaded, the player is placed and the view refreshed. GameScreen.sprites and
 * GameScreen.indexedSprites are then refilled from slot 0 with fixed row and column placements,
 * the projectile spawners are reset and filled, and items are added. The map load comes first
 * because the player's world y and several stage-0 rows are computed from
 * MapView.instance.tilesDown.
 */
package com.ralvivo.tank1975;

/**
 * The three load methods leave their results in static fields and singleton instances of other
 * classes: the GameScreen lists, Game.instance, MapView.instance, and the projectile, enemy and
 * item spawners. Only the row and col loop counters live in this object.
 */
public final class Tutorial
{
   /**
    * Loop counters for the tile-marking loops in loadLevelTwo and loadLevelThree. Because they are
    * fields, not locals, they keep their last values after a load: row is 15 after loadLevelTwo,
    * and row is 14 and col is 15 after loadLevelThree. Nothing else in this class reads them.
    */
   private  int row, col;

   /**
    * Map names, indexed by the same number each load method stores in reachedLevel: 0 for
    * loadLevelOne, 1 for loadLevelTwo and 2 for loadLevelThree. The array is static and not final,
    * so replacing an element changes the map every later load of that stage uses.
    */
   private static String[] levelNames = { "quangtrihue", "danang", "saigon"};


   /**
    * The most recently constructed Tutorial. Each constructor call replaces it, and as a static
    * reference it is null until the first construction. It is package-private, so other classes in
    * the package can reach the loader through it.
    */
   static Tutorial instance;


   /**
    * Only registers this object as instance. No stage data is built until one of the load methods
    * runs.
    */
   public Tutorial()
   {
      instance = this;
   }
   /**
    * Builds stage 0 in a fixed order. It records the level, loads resources, sizes the effect pool
    * to 30, selects tile set one and loads the map. It then places the player and refreshes the
    * view, and refills GameScreen.sprites and GameScreen.indexedSprites, including one Enemy
    * appended by hand. Last, it resets and fills the two projectile spawners and adds items. The
    * map load has to come before resetPlayerPosition and before the entries that use tilesDown,
    * because both read MapView.instance.tilesDown.
    */
   final void loadLevelOne()
   {
      // Set before anything is loaded. The value 0 matches the levelNames index passed to
      // MapView.instance.load below.
      ValueCycle.instance.reachedLevel = 0;

      // This stage loads assets, then sprites, then extras. loadLevelTwo loads extras before
      // sprites, and loadLevelThree makes no extras call at all.
      Resources.loadLevelOneAssets();
      Resources.loadLevelOneSprites();
      Resources.loadLevelOneExtras();
      // Here the capacity is set after the Resources calls, while loadLevelTwo sets it before
      // them. Nothing in this class ties the two steps to one order.
      EffectPool.setCapacity(30);


      // The tile set is selected before the map is loaded, the same order used in all three load
      // methods.
      TileCollision.useTileSetOne();
      MapView.instance.load(levelNames[0]);
      // This call needs the map just loaded. resetPlayerPosition computes world y from
      // MapView.instance.tilesDown, so calling it before the load would use whatever tilesDown
      // held before this map.
      resetPlayerPosition();
      // In every load method, updateView comes after both the map load and the player placement.
      MapView.instance.updateView();


      // Zeroed here before the sprites list is refilled, and again before indexedSprites is
      // refilled.
      Enemy.spawnCount = 0;
      // Restarts the sprites list at slot 0. The entries below overwrite the previous stage's
      // entries in order from the front.
      GameScreen.sprites.writeIndex = 0;
            
      // Each addFromImage call gives a kind, then a row, then a column. Columns in these calls
      // stay within 0 to 14, the same 15 columns the tile-marking loops cover. Kinds 22 and 67
      // here share row 0 at columns 0 and 8.
      GameScreen.sprites.addFromImage(22, 0, 0);
      GameScreen.sprites.addFromImage(67, 0, 8);
      GameScreen.sprites.addFromImage(20, 88, 0);
      GameScreen.sprites.addFromImage(63, 96, 0);
      GameScreen.sprites.addFromImage(64, 104, 0);

      // Both entries use column 1 and third value 6 and differ only in row. The indexedSprites
      // quads added later sit at rows 90 and 109, two rows past these rows of 88 and 107.
      GameScreen.sprites.addSprite(88, 1, 6);
      GameScreen.sprites.addSprite(107, 1, 6);


      // This second reset means the indexed list does not depend on any value the sprites calls
      // above left in spawnCount. Both lists start counting from 0.
      Enemy.spawnCount = 0;

      // Restarts indexedSprites at slot 0. This list receives far more entries than sprites: the
      // fixed placements, the hand-built Enemy, and the small, block and quad entries.
      GameScreen.indexedSprites.writeIndex = 0;

      // Kind 2 goes at rows 232 and 226, then kind 19 runs down column 13 from row 226 to 238. The
      // kind 7 and 19 entries that follow continue column 13 to row 256.
      GameScreen.indexedSprites.addFromImage(2, 232, 7);
      GameScreen.indexedSprites.addFromImage(2, 226, 7);
      GameScreen.indexedSprites.addFromImage(19, 226, 13);
      GameScreen.indexedSprites.addFromImage(19, 229, 13);
      GameScreen.indexedSprites.addFromImage(19, 231, 13);
      GameScreen.indexedSprites.addFromImage(19, 233, 13);
      GameScreen.indexedSprites.addFromImage(19, 235, 13);
      GameScreen.indexedSprites.addFromImage(19, 238, 13);
      
      GameScreen.indexedSprites.addFromImage(7, 241, 13);
      GameScreen.indexedSprites.addFromImage(7, 243, 13);
      GameScreen.indexedSprites.addFromImage(19, 246, 13);
      GameScreen.indexedSprites.addFromImage(7, 248, 13);
      
      GameScreen.indexedSprites.addFromImage(19, 251, 13);
      GameScreen.indexedSprites.addFromImage(7, 254, 13);
      GameScreen.indexedSprites.addFromImage(7, 256, 13);
      GameScreen.indexedSprites.addFromImage(19, 256, 11);

      // A cluster between rows 243 and 255. Kind 11 sits in columns 0, 2 and 4 at both row 245 and
      // row 255, with kind 1 at (243, 1) and kind 5 at (247, 1).
      GameScreen.indexedSprites.addFromImage(1, 243, 1);
      GameScreen.indexedSprites.addFromImage(11, 245, 0);
      GameScreen.indexedSprites.addFromImage(11, 245, 2);
      GameScreen.indexedSprites.addFromImage(11, 245, 4);
      GameScreen.indexedSprites.addFromImage(5, 247, 1);
      
      GameScreen.indexedSprites.addFromImage(11, 255, 0);
      GameScreen.indexedSprites.addFromImage(11, 255, 2);
      GameScreen.indexedSprites.addFromImage(11, 255, 4);
      GameScreen.indexedSprites.addFromImage(26, 215, 11);

      GameScreen.indexedSprites.addFromImage(26, 218, 12);
      GameScreen.indexedSprites.addFromImage(29, 229, 11);

      // These rows count back from the map's bottom end, so they move with the map height. With
      // 260 tiles down, tilesDown - 54 is 206.
      GameScreen.indexedSprites.addFromImage(19, MapView.instance.tilesDown-54, 0);
      // The rest of this run uses the same offset scheme. With 260 rows down it lands at rows 210,
      // 214, 217, 220, 223, 227 and 230, all in column 0.
      GameScreen.indexedSprites.addFromImage(19, MapView.instance.tilesDown-50, 0);
      GameScreen.indexedSprites.addFromImage(19, MapView.instance.tilesDown-46, 0);
      GameScreen.indexedSprites.addFromImage(19, MapView.instance.tilesDown-43, 0);
      GameScreen.indexedSprites.addFromImage(19, MapView.instance.tilesDown-40, 0);
      GameScreen.indexedSprites.addFromImage(19, MapView.instance.tilesDown-37, 0);
      GameScreen.indexedSprites.addFromImage(19, MapView.instance.tilesDown-33, 0);
      GameScreen.indexedSprites.addFromImage(19, MapView.instance.tilesDown-30, 0);
      
      // Kind 7 continues column 0 with the same bottom-relative rows: 232, 236 and 238 when there
      // are 260 rows.
      GameScreen.indexedSprites.addFromImage(7, MapView.instance.tilesDown-28, 0);
      GameScreen.indexedSprites.addFromImage(7, MapView.instance.tilesDown-24, 0);
      GameScreen.indexedSprites.addFromImage(7, MapView.instance.tilesDown-22, 0);
      
      // As the row number falls the column rises. With 260 rows these entries sit at (213, 7),
      // (211, 9), (209, 10) and (208, 11).
      GameScreen.indexedSprites.addFromImage(12, MapView.instance.tilesDown-47, 7);
      GameScreen.indexedSprites.addFromImage(12, MapView.instance.tilesDown-49, 9);
      GameScreen.indexedSprites.addFromImage(12, MapView.instance.tilesDown-51, 10);
      GameScreen.indexedSprites.addFromImage(12, MapView.instance.tilesDown-52, 11);
                        
      GameScreen.indexedSprites.addFromImage(16, 221, 9);
      GameScreen.indexedSprites.addFromImage(16, 223, 10);

      // 240-38 is 202 and 5+8 is 13, so these two small entries sit at row 202, columns 4 and 13.
      GameScreen.indexedSprites.addSmall(240-38, 4 );
      GameScreen.indexedSprites.addSmall(240-38, 5+8 );
      
      GameScreen.indexedSprites.addSmall(236, 8);
      GameScreen.indexedSprites.addSmall(130, 1);
      GameScreen.indexedSprites.addSmall(130, 10);
      
      GameScreen.indexedSprites.addSmall(121, 1);
      
      // 128-11 is 117 and 6-1 is 5, so this entry sits at row 117, column 5.
      GameScreen.indexedSprites.addSmall(128-11, 6-1);
      
      GameScreen.indexedSprites.addFromImage(18, 122, 10);
      
      // Kind 19 fills columns 0, 2, 4 and 6 at rows 181 and 189. Single extra entries go at (182,
      // 6) and (187, 6), and a kind 3 entry at (185, 2) sits between them.
      GameScreen.indexedSprites.addFromImage(19, 181, 0);
      GameScreen.indexedSprites.addFromImage(19, 181, 2);
      GameScreen.indexedSprites.addFromImage(19, 181, 4);    
      GameScreen.indexedSprites.addFromImage(19, 181, 6);
      GameScreen.indexedSprites.addFromImage(19, 182, 6);
      GameScreen.indexedSprites.addFromImage(3, 185, 2);
      GameScreen.indexedSprites.addFromImage(19, 187, 6);
      GameScreen.indexedSprites.addFromImage(19, 189, 0);
      GameScreen.indexedSprites.addFromImage(19, 189, 2);
      GameScreen.indexedSprites.addFromImage(19, 189, 4);
      GameScreen.indexedSprites.addFromImage(19, 189, 6);
      
      GameScreen.indexedSprites.addFromImage(7, 192, 0);
      GameScreen.indexedSprites.addFromImage(7, 195, 0);
      GameScreen.indexedSprites.addFromImage(7, 198, 0);
      
      // Nine kind 19 entries run down column 13, from row 174 to row 198 in steps of 3.
      GameScreen.indexedSprites.addFromImage(19, 174, 13);
      GameScreen.indexedSprites.addFromImage(19, 177, 13);
      GameScreen.indexedSprites.addFromImage(19, 180, 13);
      GameScreen.indexedSprites.addFromImage(19, 183, 13);
      GameScreen.indexedSprites.addFromImage(19, 186, 13);
      GameScreen.indexedSprites.addFromImage(19, 189, 13);
      GameScreen.indexedSprites.addFromImage(19, 192, 13);
      GameScreen.indexedSprites.addFromImage(19, 195, 13);
      GameScreen.indexedSprites.addFromImage(19, 198, 13);
      
      GameScreen.indexedSprites.addFromImage(1, 194, 3);
      GameScreen.indexedSprites.addFromImage(1, 198, 3);
      GameScreen.indexedSprites.addFromImage(15, 175, 0 );
      
      GameScreen.indexedSprites.addFromImage(1, 179, 1);
      // 0+172 is 172 and 12-2 is 10. The block call after the next line starts at row 163 (0+163)
      // and column 9 (12-3) and passes 4 as its third value.
      GameScreen.indexedSprites.addSmallAlt(0+172, 12-2);
      GameScreen.indexedSprites.addSmallAlt(0+179, 6);
      GameScreen.indexedSprites.addBlock(0+163, 12-3, 4);
            

      // Rows 135 to 168 hold a band of kinds 19 and 7 across columns 9, 11 and 13, one column at a
      // time.
      GameScreen.indexedSprites.addFromImage(19, 138, 9);
      GameScreen.indexedSprites.addFromImage(19, 141, 9);
      GameScreen.indexedSprites.addFromImage(19, 144, 9);
            
      GameScreen.indexedSprites.addFromImage(19, 148, 9);
      GameScreen.indexedSprites.addFromImage(7, 150, 9);
      GameScreen.indexedSprites.addFromImage(19, 152, 9);
            
      GameScreen.indexedSprites.addFromImage(19, 156, 9);
      
      GameScreen.indexedSprites.addFromImage(19, 166, 9);
      GameScreen.indexedSprites.addFromImage(19, 168, 9);
            
      GameScreen.indexedSprites.addFromImage(19, 135, 11);
      GameScreen.indexedSprites.addFromImage(19, 138, 11);
      GameScreen.indexedSprites.addFromImage(19, 141, 11);
      
      GameScreen.indexedSprites.addFromImage(19, 144, 11);
      GameScreen.indexedSprites.addFromImage(19, 148, 11);
      GameScreen.indexedSprites.addFromImage(19, 150, 11);
      GameScreen.indexedSprites.addFromImage(7, 153, 11);
      GameScreen.indexedSprites.addFromImage(19, 157, 11);

      GameScreen.indexedSprites.addFromImage(19, 159, 11);
      GameScreen.indexedSprites.addFromImage(19, 164, 11);
      GameScreen.indexedSprites.addFromImage(19, 166, 11);
      GameScreen.indexedSprites.addFromImage(19, 168, 11);
      
      GameScreen.indexedSprites.addFromImage(7, 129, 13);
      GameScreen.indexedSprites.addFromImage(7, 132, 13);
      GameScreen.indexedSprites.addFromImage(7, 135, 13);
      GameScreen.indexedSprites.addFromImage(7, 138, 13);
      
      GameScreen.indexedSprites.addFromImage(19, 141, 13);
      GameScreen.indexedSprites.addFromImage(19, 144, 13);
      
      GameScreen.indexedSprites.addFromImage(7, 146, 13);
      GameScreen.indexedSprites.addFromImage(19, 148, 13);
      GameScreen.indexedSprites.addFromImage(7, 150, 13);
      GameScreen.indexedSprites.addFromImage(19, 151, 13);

      GameScreen.indexedSprites.addFromImage(19, 153, 13);
      GameScreen.indexedSprites.addFromImage(7, 157, 13);
      GameScreen.indexedSprites.addFromImage(19, 159, 13);
      GameScreen.indexedSprites.addFromImage(7, 164, 13);
      GameScreen.indexedSprites.addFromImage(19, 166, 13);
      GameScreen.indexedSprites.addFromImage(7, 168, 13);
            
      // Each kind 44 entry has kind 4 neighbours in column 2. Row 163 is followed by kind 4 at
      // rows 165 and 166, and row 147 sits between kind 4 at rows 146 and 149.
      GameScreen.indexedSprites.addFromImage(44, 163, 2);
      GameScreen.indexedSprites.addFromImage(4, 165, 2);
      GameScreen.indexedSprites.addFromImage(4, 166, 2);
      
      GameScreen.indexedSprites.addFromImage(4, 146, 2);
      GameScreen.indexedSprites.addFromImage(44, 147, 2);
      GameScreen.indexedSprites.addFromImage(4, 149, 2);
            
      // Kind 11 sits at the four corners of a small grid: rows 170 and 172, columns 0 and 2.
      GameScreen.indexedSprites.addFromImage(11, 170, 0 );
      GameScreen.indexedSprites.addFromImage(11, 170, 2 );
      GameScreen.indexedSprites.addFromImage(11, 172, 0 );
      GameScreen.indexedSprites.addFromImage(11, 172, 2 );

      // Kind 14 at rows 134 and 167 brackets a column-0 run of kinds 7 and 19 between them.
      GameScreen.indexedSprites.addFromImage(14, 134, 0);
      GameScreen.indexedSprites.addFromImage(7, 137, 0);
      GameScreen.indexedSprites.addFromImage(7, 140, 0);
      GameScreen.indexedSprites.addFromImage(7, 142, 0);

      GameScreen.indexedSprites.addFromImage(7, 145, 0);
      GameScreen.indexedSprites.addFromImage(19, 148, 0);
      
      GameScreen.indexedSprites.addFromImage(7, 152, 0);
      GameScreen.indexedSprites.addFromImage(19, 155, 0);
      
      GameScreen.indexedSprites.addFromImage(19, 158, 0);
      GameScreen.indexedSprites.addFromImage(7, 161, 0);
      GameScreen.indexedSprites.addFromImage(7, 163, 0);
            
      GameScreen.indexedSprites.addFromImage(14, 167, 0);
      
      GameScreen.indexedSprites.addFromImage(5, 50, 3);  
      GameScreen.indexedSprites.addFromImage(5, 50, 10);  
            
      // Column 0 runs from row 43 to row 61 in steps of 3. Rows 49 and 58 get kind 19 and the
      // other rows get kind 7.
      GameScreen.indexedSprites.addFromImage(7, 43, 0); 
      GameScreen.indexedSprites.addFromImage(7, 46, 0);  
      GameScreen.indexedSprites.addFromImage(19, 49, 0); 
      GameScreen.indexedSprites.addFromImage(7, 52, 0);  
      GameScreen.indexedSprites.addFromImage(7, 55, 0);  
      
      GameScreen.indexedSprites.addFromImage(19, 58, 0); 
      GameScreen.indexedSprites.addFromImage(7, 61, 0);  
            
      // Kind 12 runs down column 11 with fourteen entries over rows 75 to 112, then moves to
      // column 12 at rows 116, 119 and 122.
      GameScreen.indexedSprites.addFromImage(12, 75, 11);
      GameScreen.indexedSprites.addFromImage(12, 77, 11); 
      GameScreen.indexedSprites.addFromImage(12, 81, 11);
      GameScreen.indexedSprites.addFromImage(12, 83, 11);
      GameScreen.indexedSprites.addFromImage(12, 90, 11);
      GameScreen.indexedSprites.addFromImage(12, 92, 11);  
      GameScreen.indexedSprites.addFromImage(12, 94, 11);
      GameScreen.indexedSprites.addFromImage(12, 95, 11); 
      GameScreen.indexedSprites.addFromImage(12, 97, 11); 
      GameScreen.indexedSprites.addFromImage(12, 99, 11); 
      GameScreen.indexedSprites.addFromImage(12, 103, 11); 
      GameScreen.indexedSprites.addFromImage(12, 106, 11); 
      GameScreen.indexedSprites.addFromImage(12, 110, 11); 
      GameScreen.indexedSprites.addFromImage(12, 112, 11); 
      
      GameScreen.indexedSprites.addFromImage(12, 116, 12); 
      GameScreen.indexedSprites.addFromImage(12, 119, 12); 
      GameScreen.indexedSprites.addFromImage(12, 122, 12); 
            
      GameScreen.indexedSprites.addFromImage(18, 75, 0);
      
      GameScreen.indexedSprites.addFromImage(16, 63, 11);
      GameScreen.indexedSprites.addFromImage(16, 64, 4);

      GameScreen.indexedSprites.addFromImage(21, 69, 2);
      GameScreen.indexedSprites.addFromImage(21, 126, 12);
      
      // 64-18 is 46 and 12-2 is 10, giving two alternate small entries at row 46, columns 4 and
      // 10.
      GameScreen.indexedSprites.addSmallAlt(64-18, 4 );
      GameScreen.indexedSprites.addSmallAlt(64-18, 12-2 );
            
      // Columns 2 and 10 are used as a pair here: kind 2 at rows 30 and 39 in column 2, and kind 0
      // at the same rows in column 10.
      GameScreen.indexedSprites.addFromImage(2, 30, 2);
      GameScreen.indexedSprites.addFromImage(2, 39, 2);

      GameScreen.indexedSprites.addFromImage(0, 30, 10);
      GameScreen.indexedSprites.addSmall( 32, 10 );
      GameScreen.indexedSprites.addFromImage(0, 39, 10);
      // 32 + 9 = 41, the same spacing of 9 as the flashes at rows 30 and 39.
      GameScreen.indexedSprites.addSmall( 32+9, 10 );
      
      GameScreen.indexedSprites.addFromImage(1, 60, 2);
      GameScreen.indexedSprites.addFromImage(1, 60, 10);
            
      // The same left and right pairing repeats at rows 15 and 18, with kind 1 in column 2 and
      // kind 0 in column 10. Alternate small entries at rows 22 and 25 follow on both sides.
      GameScreen.indexedSprites.addFromImage(1, 15, 2);
      GameScreen.indexedSprites.addFromImage(1, 18, 2);

      GameScreen.indexedSprites.addFromImage(0, 15, 10);
      GameScreen.indexedSprites.addFromImage(0, 18, 10);
      
      GameScreen.indexedSprites.addSmallAlt(25, 2);
      GameScreen.indexedSprites.addSmallAlt(22, 4);
      GameScreen.indexedSprites.addSmallAlt(25, 11);
      GameScreen.indexedSprites.addSmallAlt(22, 10);
            
      GameScreen.indexedSprites.addFromImage(19, 35, 2);
      GameScreen.indexedSprites.addFromImage(19, 35, 4);
      
      // Kinds 33 and 34 share row 17: kind 33 at columns 2 and 5 and kind 34 at column 11. The
      // same two kinds appear again later at row 58, columns 3 and 11.
      GameScreen.indexedSprites.addFromImage(33, 17, 2);
      GameScreen.indexedSprites.addFromImage(33, 17, 5);
      GameScreen.indexedSprites.addFromImage(34, 17, 11);
      
      // 949-940 is 9 and 10+3 is 13, so these small entries sit at row 9, columns 0 and 13.
      GameScreen.indexedSprites.addSmall( 949-940, 0 );
      GameScreen.indexedSprites.addSmall( 949-940, 10+3 );
            
      GameScreen.indexedSprites.addSmallAlt(9, 2);
      GameScreen.indexedSprites.addSmallAlt(9, 11);
            
      // Kind 23 appears at rows 84 and 112, each in two columns. Kind 1 entries sit near them at
      // rows 78, 81 and 117.
      GameScreen.indexedSprites.addFromImage(23, 84, 1);
      GameScreen.indexedSprites.addFromImage(23, 84, 3);
      
      GameScreen.indexedSprites.addFromImage(1, 78, 1);
      GameScreen.indexedSprites.addFromImage(1, 81, 1);
                  
      GameScreen.indexedSprites.addFromImage(23, 112, 0);
      GameScreen.indexedSprites.addFromImage(23, 112, 3);
      
      GameScreen.indexedSprites.addFromImage(1, 117, 0);

      // The Enemy is written straight into the list's items array through this local. list is the
      // same object as GameScreen.indexedSprites, so the writeIndex change below also moves where
      // the later addFromImage entries land.
      BulletQueue list = GameScreen.indexedSprites;
      Enemy enemy;
      // GameScreen.enemy and the slot written below hold the same Enemy object. This is the
      // only place in this class that assigns enemy. loadLevelTwo and loadLevelThree leave
      // it untouched.
      GameScreen.enemy = enemy = new Enemy();
      // The Enemy takes whatever slot writeIndex reached after all the placements above, because
      // writeIndex was zeroed only when this list was restarted.
      enemy.initBlock3(6, 6);
      // append to the ring buffer, wrapping around at capacity
      list.items[list.writeIndex] = enemy;
      list.writeIndex++;
      // Wrap check, shown with an example capacity of 4. Writing at slot 3 moves writeIndex to 4,
      // which is not below capacity, so it returns to 0 and the next entry overwrites slot 0.
      if (list.writeIndex >= list.capacity)
      {
         list.writeIndex = 0;
      }

      GameScreen.indexedSprites.addFromImage(33, 58, 3);
      GameScreen.indexedSprites.addFromImage(34, 58, 11);
      GameScreen.indexedSprites.addFromImage(33, 230, 8);

      // Each addQuad in column 3 is paired with small quads in column 5 at its own row and the
      // next row: rows 90 and 91, then rows 109 and 110.
      GameScreen.indexedSprites.addQuad(90, 3);
      GameScreen.indexedSprites.addSmallQuad(90, 5);
      GameScreen.indexedSprites.addSmallQuad(91, 5);

      GameScreen.indexedSprites.addQuad(109, 3);
      GameScreen.indexedSprites.addSmallQuad(109, 5);
      GameScreen.indexedSprites.addSmallQuad(110, 5);

      // Kind 47 fills columns 2 to 5 and 10 to 12 on row 35, then the same seven columns on row
      // 21.
      GameScreen.indexedSprites.addFromImage(47, 35, 2);
      GameScreen.indexedSprites.addFromImage(47, 35, 3);
      GameScreen.indexedSprites.addFromImage(47, 35, 4);
      
      GameScreen.indexedSprites.addFromImage(47, 35, 5);
      GameScreen.indexedSprites.addFromImage(47, 35, 10);
      GameScreen.indexedSprites.addFromImage(47, 35, 11);
      GameScreen.indexedSprites.addFromImage(47, 35, 12);
    
      GameScreen.indexedSprites.addFromImage(47, 21, 2);
      GameScreen.indexedSprites.addFromImage(47, 21, 3);
      GameScreen.indexedSprites.addFromImage(47, 21, 4);
      
      GameScreen.indexedSprites.addFromImage(47, 21, 5);
      GameScreen.indexedSprites.addFromImage(47, 21, 10);
      GameScreen.indexedSprites.addFromImage(47, 21, 11);
      GameScreen.indexedSprites.addFromImage(47, 21, 12);
            
      GameScreen.indexedSprites.addFromImage(28, 89, 14);
      GameScreen.indexedSprites.addFromImage(28, 107, 14);

      GameScreen.indexedSprites.addFromImage(33, 187, 1);
      
      // Both spawner slot counters restart at 0 before any spawn call, so this stage's spawns fill
      // slots from the front. The same two resets open the spawn section of the other two stages.
      ProjectileManager.nextSlot = 0;
      ProjectilePool.nextSlot = 0;

      // The first two arguments have the same ranges as the row and column of the list entries.
      // Across this class the third value is always 2, 4, 6 or 8, and in this stage the last value
      // is only ever 0 or 1. Nineteen calls follow, spread between rows 250 and 14.
      ProjectileManager.spawn(250, 7, 8, 0);
      ProjectileManager.spawn(250, 9, 6, 1);
      ProjectileManager.spawn(237, 3, 8, 0);
      ProjectileManager.spawn(216, 3, 4, 1);
      ProjectileManager.spawn(214, 3, 8, 0);
      ProjectileManager.spawn(186, 8, 6, 1);
      ProjectileManager.spawn(186, 10, 6, 1);

      ProjectileManager.spawn(135, 5, 6, 0);
      ProjectileManager.spawn(145, 5, 4, 1);

      ProjectileManager.spawn(160, 4, 8, 0);
      ProjectileManager.spawn(160, 6, 8, 1);

      ProjectileManager.spawn(105, 8, 8, 0);
      ProjectileManager.spawn(95, 8, 2, 1);

      ProjectileManager.spawn(93, 8, 2, 0);

      ProjectileManager.spawn(85, 8, 2, 1);

      ProjectileManager.spawn(75, 6, 8, 1);

      ProjectileManager.spawn(60, 7, 4, 0);

      ProjectileManager.spawn(14, 2, 6, 1);
      ProjectileManager.spawn(14, 11, 4, 0);
      
      // ProjectilePool gets four spawns here. Each takes three values, and the third is 4 or 6.
      ProjectilePool.spawn(144, 2, 6);
      ProjectilePool.spawn(196, 6, 4);

      ProjectilePool.spawn(60, 3, 6);
      ProjectilePool.spawn(60, 11, 4);

      // Items come last. Seven are added in this stage, and their third value stays within 0 to 3,
      // as it does in the other two stages.
      ItemList.addItem(203, 5, 3);
      ItemList.addItem(203, 14, 0);

      ItemList.addItem(131, 11, 0);
      ItemList.addItem(122, 2, 2);
      
      ItemList.addItem(54, 4, 0);
      ItemList.addItem(54, 12, 1);
      ItemList.addItem(19, 11, 0);
   }




/**
 * Builds stage 1 in the same order as loadLevelOne, with these differences. The effect pool is
 * sized to 40 before resources load. Row 7 of the tile map is marked right after the map load. A
 * large Enemy goes into GameScreen.sprites rather than indexedSprites. A boss is spawned through
 * spawnLevelTwoBoss.
 */
final void loadLevelTwo()
{
   ValueCycle.instance.reachedLevel = 1;
   // The capacity is 40 here, between the 30 of stage 0 and the 50 of stage 2.
   EffectPool.setCapacity(40);
    
   Resources.loadLevelTwoAssets();
   Resources.loadLevelTwoExtras();
   Resources.loadLevelTwoSprites();
   
   TileCollision.useTileSetTwo();
   // The loop after this load uses the row field as tileMap's second index over 0 to 14, with the
   // first index fixed at 7. In loadLevelThree's [row][col] writes the first index is the row, so
   // these 15 writes cover row 7 across all 15 columns. They are the last writes to those cells in
   // this method.
   MapView.instance.load(levelNames[1]);
   // mark the whole of row 7 with tile value 500
   for ( row = 0; row < 15; row++ )
      TileCollision.tileMap[7][row] = 500;

   // The same start point as stage 0. With this map loaded, world y is (tilesDown - 1) * 16 for
   // this map.
   resetPlayerPosition();
   MapView.instance.updateView();


   // As in loadLevelOne, the count is zeroed again before indexedSprites is filled.
   Enemy.spawnCount = 0;

   GameScreen.sprites.writeIndex = 0;
   
   // 24 + 12 = 36 and 13 + 12 = 25. Each row gets one trail at column 0 and one at column 9.
   GameScreen.sprites.addSprite(24+12, 0, 6);
   GameScreen.sprites.addSprite(24+12, 9, 4);    
   
   GameScreen.sprites.addSprite(13+12, 0, 6);    
   GameScreen.sprites.addSprite(13+12, 9, 4);    
      
   // This large enemy goes into GameScreen.sprites, not indexedSprites. Apart from the list slot,
   // nothing shown keeps a reference to it.
   BulletQueue list = GameScreen.sprites;
   Enemy enemy;
   (enemy = new Enemy()).initLarge(28, 2);
   // append to the ring buffer, wrapping around at capacity
   list.items[list.writeIndex] = enemy;
   list.writeIndex++;
   // Same wrap rule as in loadLevelOne. If the enemy filled the last slot, writeIndex returns to
   // 0, and the two addFromImage calls below would then overwrite slots 0 and 1.
   if (list.writeIndex >= list.capacity)
   {
      list.writeIndex = 0;
   }
   
   // Kinds 50 and 65 go at row 4 in columns 0 and 8. These are the same two columns used by the
   // row-0 pair in loadLevelOne and the row-14 pair in loadLevelThree.
   GameScreen.sprites.addFromImage(50, 4, 0);
   GameScreen.sprites.addFromImage(65, 4, 8);
   
      // Reset again so the indexed list starts counting from 0, whatever value the sprites entries
      // above left.
      Enemy.spawnCount = 0;
   
      // indexedSprites restarts at slot 0, and the entries below replace those from the previously
      // loaded stage in order.
      GameScreen.indexedSprites.writeIndex = 0;

      // Column 13 runs from row 179 to row 196, with kind 19 between kind 7 at both ends. Row 196
      // also gets entries in columns 11 and 9, and (194, 11) gets kind 7.
      GameScreen.indexedSprites.addFromImage(7, 179, 13);
      GameScreen.indexedSprites.addFromImage(19, 181, 13);
      GameScreen.indexedSprites.addFromImage(19, 183, 13);
      GameScreen.indexedSprites.addFromImage(19, 185, 13);
      GameScreen.indexedSprites.addFromImage(19, 188, 13);
      GameScreen.indexedSprites.addFromImage(19, 190, 13);
      GameScreen.indexedSprites.addFromImage(19, 193, 13);
      GameScreen.indexedSprites.addFromImage(7, 194, 11);
      GameScreen.indexedSprites.addFromImage(7, 196, 13);
      GameScreen.indexedSprites.addFromImage(19, 196, 11);
      GameScreen.indexedSprites.addFromImage(7, 196, 9);
      
      GameScreen.indexedSprites.addFromImage(19, 181, 0);
      GameScreen.indexedSprites.addFromImage(19, 184, 0);
      GameScreen.indexedSprites.addFromImage(19, 186, 0);
      GameScreen.indexedSprites.addFromImage(7, 189, 0);
      GameScreen.indexedSprites.addFromImage(19, 191, 0);
      GameScreen.indexedSprites.addFromImage(19, 189, 0);
      GameScreen.indexedSprites.addFromImage(19, 191, 0);
      GameScreen.indexedSprites.addFromImage(19, 193, 0);
      GameScreen.indexedSprites.addFromImage(7, 193, 2);
      
      // A dense group over rows 173 to 179 mixes kinds 16, 17 and 18 in columns 0 to 4 and 8 to
      // 13.
      GameScreen.indexedSprites.addFromImage(18, 173, 0);
      GameScreen.indexedSprites.addFromImage(18, 173, 2);
      
      GameScreen.indexedSprites.addFromImage(16, 177, 0);
      GameScreen.indexedSprites.addFromImage(17, 177, 0);
      GameScreen.indexedSprites.addFromImage(16, 177, 4);
      GameScreen.indexedSprites.addFromImage(16, 178, 4);
      
      GameScreen.indexedSprites.addFromImage(18, 174, 2);
      
      GameScreen.indexedSprites.addFromImage(16, 174, 0);
      GameScreen.indexedSprites.addFromImage(16, 174, 1);
      GameScreen.indexedSprites.addFromImage(16, 173, 13);
      GameScreen.indexedSprites.addFromImage(18, 174, 11);
      GameScreen.indexedSprites.addFromImage(18, 173, 9);
      GameScreen.indexedSprites.addFromImage(18, 174, 8);
      GameScreen.indexedSprites.addFromImage(18, 177, 11);
      GameScreen.indexedSprites.addFromImage(16, 177, 9);
      GameScreen.indexedSprites.addFromImage(16, 177, 10);
      GameScreen.indexedSprites.addFromImage(18, 178, 10);
      GameScreen.indexedSprites.addFromImage(16, 179, 0);
        
      // Blocks go at row 170 on both sides: column 0 with third value 6 and column 12 with third
      // value 4. loadLevelThree uses the same pair of calls at row 31.
      GameScreen.indexedSprites.addBlock(170, 0, 6);
      GameScreen.indexedSprites.addBlock(170, 12, 4);
      GameScreen.indexedSprites.addSmall(181, 3);
      GameScreen.indexedSprites.addSmall(181, 10);
         
      // Kind 44 sits at (189, 3) with kind 4 beside it at rows 191 and 193. Column 10 gets kind 4
      // at all three rows.
      GameScreen.indexedSprites.addFromImage(44, 189, 3);
      GameScreen.indexedSprites.addFromImage(4, 191, 3);
      GameScreen.indexedSprites.addFromImage(4, 193, 3);
      
      GameScreen.indexedSprites.addFromImage(4, 189, 10);
      GameScreen.indexedSprites.addFromImage(4, 191, 10);
      GameScreen.indexedSprites.addFromImage(4, 193, 10);
      
      // Kind 19 goes in columns 0, 2 and 4 at rows 165, 149 and 151. Kind 1 sits in column 1 at
      // rows 156, 159 and 162, between those groups.
      GameScreen.indexedSprites.addFromImage(19, 165, 0);
      GameScreen.indexedSprites.addFromImage(19, 165, 2);
      GameScreen.indexedSprites.addFromImage(19, 165, 4);
      
      GameScreen.indexedSprites.addFromImage(1, 162, 1);
      GameScreen.indexedSprites.addFromImage(1, 159, 1);
      GameScreen.indexedSprites.addFromImage(1, 156, 1);
         
      GameScreen.indexedSprites.addFromImage(19, 149, 0);
      GameScreen.indexedSprites.addFromImage(19, 149, 2);
      GameScreen.indexedSprites.addFromImage(19, 149, 4);
      
      GameScreen.indexedSprites.addFromImage(19, 151, 0);
      GameScreen.indexedSprites.addFromImage(19, 151, 2);
      GameScreen.indexedSprites.addFromImage(19, 151, 4);
         
   // Alternate small entries go at row 145 and plain small entries at row 141, both in columns 1
   // and 4.
   GameScreen.indexedSprites.addSmallAlt(145, 1);
   GameScreen.indexedSprites.addSmallAlt(145, 4);
         
   GameScreen.indexedSprites.addSmall(141, 1);
   GameScreen.indexedSprites.addSmall(141, 4);
      
   GameScreen.indexedSprites.addFromImage(19, 134, 0);
   GameScreen.indexedSprites.addFromImage(19, 134, 2);
   GameScreen.indexedSprites.addFromImage(7, 134, 4);
   GameScreen.indexedSprites.addSmall(164, 11);
   GameScreen.indexedSprites.addFromImage(1, 132, 1);
      
   GameScreen.indexedSprites.addFromImage(29, 123, 13);
   GameScreen.indexedSprites.addFromImage(29, 128, 13);
   GameScreen.indexedSprites.addFromImage(29, 126, 12);
   GameScreen.indexedSprites.addFromImage(43, 124, 0);
   GameScreen.indexedSprites.addFromImage(23, 127, 0);
   GameScreen.indexedSprites.addFromImage(23, 121, 2);
   GameScreen.indexedSprites.addFromImage(26, 153, 12);
   GameScreen.indexedSprites.addFromImage(28, 142, 13);
   GameScreen.indexedSprites.addFromImage(45, 112, 9);
   GameScreen.indexedSprites.addFromImage(45, 95, 9);
   GameScreen.indexedSprites.addFromImage(2, 105, 10);
      
   GameScreen.indexedSprites.addFromImage(9, 109, 9);
   GameScreen.indexedSprites.addFromImage(9, 109, 11);
   GameScreen.indexedSprites.addFromImage(9, 109, 13);
   GameScreen.indexedSprites.addFromImage(9, 101, 9);
   GameScreen.indexedSprites.addFromImage(9, 101, 11);
   GameScreen.indexedSprites.addFromImage(9, 101, 13);
   GameScreen.indexedSprites.addFromImage(27, 102, 0);
      
   GameScreen.indexedSprites.addFromImage(40, 114, 2);
   GameScreen.indexedSprites.addFromImage(40, 115, 2);
   GameScreen.indexedSprites.addFromImage(40, 117, 2);
   // These calls form two L shapes of kind 9. The first runs across row 117 at columns 4, 2 and 0,
   // then down column 0 to rows 115 and 113. The second runs across row 94 at columns 4, 2 and 0,
   // then along column 0 at rows 96 and 98.
   GameScreen.indexedSprites.addFromImage(9, 117, 4);
   GameScreen.indexedSprites.addFromImage(9, 117, 2);
   GameScreen.indexedSprites.addFromImage(9, 117, 0);
   GameScreen.indexedSprites.addFromImage(9, 115, 0);
   GameScreen.indexedSprites.addFromImage(9, 113, 0);
   GameScreen.indexedSprites.addFromImage(9, 94, 4);
   GameScreen.indexedSprites.addFromImage(9, 94, 2);
   GameScreen.indexedSprites.addFromImage(9, 94, 0);
   GameScreen.indexedSprites.addFromImage(9, 96, 0);
   GameScreen.indexedSprites.addFromImage(39, 97, 3);
   GameScreen.indexedSprites.addFromImage(9, 98, 0);
   GameScreen.indexedSprites.addFromImage(38, 106, 9);
         
   // Alternate small entries at row 90 in columns 1, 4, 9 and 12, one pair on each side.
   GameScreen.indexedSprites.addSmallAlt(90, 1);
   GameScreen.indexedSprites.addSmallAlt(90, 4);
   GameScreen.indexedSprites.addSmallAlt(90, 9);
   GameScreen.indexedSprites.addSmallAlt(90, 12);

   // Kind 47 traces a border here. It runs down column 0 over rows 73–88 and along rows 73 and 88
   // to column 5. Column 5 is filled only at rows 73–74, 80–81 and 87–88. The next block repeats the
   // shape on columns 9–14.
   GameScreen.indexedSprites.addFromImage(47, 87, 5);
   GameScreen.indexedSprites.addFromImage(47, 88, 5);
   GameScreen.indexedSprites.addFromImage(47, 88, 4);
   GameScreen.indexedSprites.addFromImage(47, 88, 3);
   GameScreen.indexedSprites.addFromImage(47, 88, 2);
   GameScreen.indexedSprites.addFromImage(47, 88, 1);
   GameScreen.indexedSprites.addFromImage(47, 88, 0);
   GameScreen.indexedSprites.addFromImage(47, 87, 0);
   GameScreen.indexedSprites.addFromImage(47, 86, 0);
   GameScreen.indexedSprites.addFromImage(47, 85, 0);
   GameScreen.indexedSprites.addFromImage(47, 84, 0);
   GameScreen.indexedSprites.addFromImage(47, 83, 0);
   GameScreen.indexedSprites.addFromImage(47, 82, 0);
   GameScreen.indexedSprites.addFromImage(47, 81, 0);
   GameScreen.indexedSprites.addFromImage(47, 80, 0);
   GameScreen.indexedSprites.addFromImage(47, 79, 0);
   GameScreen.indexedSprites.addFromImage(47, 78, 0);
   GameScreen.indexedSprites.addFromImage(47, 77, 0);
   GameScreen.indexedSprites.addFromImage(47, 76, 0);
   GameScreen.indexedSprites.addFromImage(47, 75, 0);
   GameScreen.indexedSprites.addFromImage(47, 74, 0);
   GameScreen.indexedSprites.addFromImage(47, 73, 0);
   GameScreen.indexedSprites.addFromImage(47, 73, 1);
   GameScreen.indexedSprites.addFromImage(47, 73, 2);
   GameScreen.indexedSprites.addFromImage(47, 73, 3);
   GameScreen.indexedSprites.addFromImage(47, 73, 4);
   GameScreen.indexedSprites.addFromImage(47, 73, 5);
   GameScreen.indexedSprites.addFromImage(47, 74, 5);
   GameScreen.indexedSprites.addFromImage(47, 80, 5);
   GameScreen.indexedSprites.addFromImage(47, 81, 5);
   // One alternate small entry sits inside each border at row 80: column 2 here and column 10
   // after the second border.
   GameScreen.indexedSprites.addSmallAlt(80, 2);

   // Second border. It mirrors the first, with column c becoming 14 − c and the rows unchanged.
   GameScreen.indexedSprites.addFromImage(47, 87, 9);
   GameScreen.indexedSprites.addFromImage(47, 88, 9);
   GameScreen.indexedSprites.addFromImage(47, 88, 10);
   GameScreen.indexedSprites.addFromImage(47, 88, 11);
   GameScreen.indexedSprites.addFromImage(47, 88, 12);
   GameScreen.indexedSprites.addFromImage(47, 88, 13);
   GameScreen.indexedSprites.addFromImage(47, 88, 14);
   GameScreen.indexedSprites.addFromImage(47, 87, 14);
   GameScreen.indexedSprites.addFromImage(47, 86, 14);
   GameScreen.indexedSprites.addFromImage(47, 85, 14);
   GameScreen.indexedSprites.addFromImage(47, 84, 14);
   GameScreen.indexedSprites.addFromImage(47, 83, 14);
   GameScreen.indexedSprites.addFromImage(47, 82, 14);
   GameScreen.indexedSprites.addFromImage(47, 81, 14);
   GameScreen.indexedSprites.addFromImage(47, 80, 14);
   GameScreen.indexedSprites.addFromImage(47, 79, 14);
   GameScreen.indexedSprites.addFromImage(47, 78, 14);
   GameScreen.indexedSprites.addFromImage(47, 77, 14);
   GameScreen.indexedSprites.addFromImage(47, 76, 14);
   GameScreen.indexedSprites.addFromImage(47, 75, 14);
   GameScreen.indexedSprites.addFromImage(47, 74, 14);
   GameScreen.indexedSprites.addFromImage(47, 73, 14);
   GameScreen.indexedSprites.addFromImage(47, 73, 13);
   GameScreen.indexedSprites.addFromImage(47, 73, 12);
   GameScreen.indexedSprites.addFromImage(47, 73, 11);
   GameScreen.indexedSprites.addFromImage(47, 73, 10);
   GameScreen.indexedSprites.addFromImage(47, 73, 9);
   GameScreen.indexedSprites.addFromImage(47, 74, 9);
   GameScreen.indexedSprites.addFromImage(47, 80, 9);
   GameScreen.indexedSprites.addFromImage(47, 81, 9);
   GameScreen.indexedSprites.addSmallAlt(80, 10);

   // Kind 42 fills spots inside the two borders: column 1 at rows 84–87 and 74–77, column 3 at
   // rows 86–87 and 74–76, and column 12 over rows 75–87. Two kind 38 entries at row 86, columns
   // 10 and 11, close the group.
   GameScreen.indexedSprites.addFromImage(42, 87, 1);
   GameScreen.indexedSprites.addFromImage(42, 86, 1);
   GameScreen.indexedSprites.addFromImage(42, 85, 1);
   GameScreen.indexedSprites.addFromImage(42, 84, 1);
   GameScreen.indexedSprites.addFromImage(42, 87, 3);
   GameScreen.indexedSprites.addFromImage(42, 86, 3);
   GameScreen.indexedSprites.addFromImage(42, 74, 1);
   GameScreen.indexedSprites.addFromImage(42, 75, 1);
   GameScreen.indexedSprites.addFromImage(42, 76, 1);
   GameScreen.indexedSprites.addFromImage(42, 77, 1);
   GameScreen.indexedSprites.addFromImage(42, 74, 3);
   GameScreen.indexedSprites.addFromImage(42, 75, 3);
   GameScreen.indexedSprites.addFromImage(42, 76, 3);
   GameScreen.indexedSprites.addFromImage(42, 87, 12);
   GameScreen.indexedSprites.addFromImage(42, 86, 12);
   GameScreen.indexedSprites.addFromImage(42, 85, 12);
   GameScreen.indexedSprites.addFromImage(42, 84, 12);
   GameScreen.indexedSprites.addFromImage(42, 83, 12);
   GameScreen.indexedSprites.addFromImage(42, 82, 12);
   GameScreen.indexedSprites.addFromImage(42, 81, 12);
   GameScreen.indexedSprites.addFromImage(42, 80, 12);
   GameScreen.indexedSprites.addFromImage(42, 79, 12);
   GameScreen.indexedSprites.addFromImage(42, 78, 12);
   GameScreen.indexedSprites.addFromImage(42, 77, 12);
   GameScreen.indexedSprites.addFromImage(42, 76, 12);
   GameScreen.indexedSprites.addFromImage(42, 75, 12);
   GameScreen.indexedSprites.addFromImage(38, 86, 10);
   GameScreen.indexedSprites.addFromImage(38, 86, 11);

   // addBlock takes 8 as its third value here at column 2. The alternate small entries at columns
   // 10 and 12 share its row, 63.
   GameScreen.indexedSprites.addBlock(63, 2, 8);
   GameScreen.indexedSprites.addSmallAlt(63, 10);
   GameScreen.indexedSprites.addSmallAlt(63, 12);

   // Kind 48 appears every 4 rows (50, 54 and 58) in columns 1 and 10.
   GameScreen.indexedSprites.addFromImage(48, 50, 1);
   GameScreen.indexedSprites.addFromImage(48, 54, 1);
   GameScreen.indexedSprites.addFromImage(48, 58, 1);
   GameScreen.indexedSprites.addFromImage(48, 50, 10);
   GameScreen.indexedSprites.addFromImage(48, 54, 10);
   GameScreen.indexedSprites.addFromImage(48, 58, 10);

   // Quad groups at rows 38 and 27. On the left, a quad in column 2 sits beside small quads in
   // column 4 on its row and the next. On the right, small quads in column 10 fill both rows and
   // the quad sits in column 11.
   GameScreen.indexedSprites.addQuad(38, 2);
   GameScreen.indexedSprites.addSmallQuad(39, 4);
   GameScreen.indexedSprites.addSmallQuad(38, 4);
   GameScreen.indexedSprites.addQuad(27, 2);
   GameScreen.indexedSprites.addSmallQuad(28, 4);
   GameScreen.indexedSprites.addSmallQuad(27, 4);
   GameScreen.indexedSprites.addSmallQuad(38, 10);
   GameScreen.indexedSprites.addSmallQuad(39, 10);
   GameScreen.indexedSprites.addQuad(38, 11);
   GameScreen.indexedSprites.addSmallQuad(27, 10);
   GameScreen.indexedSprites.addSmallQuad(28, 10);
   GameScreen.indexedSprites.addQuad(27, 11);

   // Kind 19 runs along column 0 over rows 10 to 21, and along column 13 at rows 11, 14, 17 and
   // 20.
   GameScreen.indexedSprites.addFromImage(19, 10, 0);
   GameScreen.indexedSprites.addFromImage(19, 12, 0);
   GameScreen.indexedSprites.addFromImage(19, 15, 0);
   GameScreen.indexedSprites.addFromImage(19, 17, 0);
   GameScreen.indexedSprites.addFromImage(19, 19, 0);
   GameScreen.indexedSprites.addFromImage(19, 21, 0);
   GameScreen.indexedSprites.addFromImage(19, 11, 13);
   GameScreen.indexedSprites.addFromImage(19, 14, 13);
   GameScreen.indexedSprites.addFromImage(19, 17, 13);
   GameScreen.indexedSprites.addFromImage(19, 20, 13);
      
// Fourteen ProjectileManager spawns follow, using every last value from 0 to 3, and then the boss
// call.
ProjectileManager.nextSlot = 0;
ProjectilePool.nextSlot = 0;

   ProjectileManager.spawn(185, 7, 8, 0);
   ProjectileManager.spawn(185, 9, 8, 1);

   // Last values 2 and 3, used from here on, never appear in loadLevelOne.
   ProjectileManager.spawn(120, 0, 6, 2);
   ProjectileManager.spawn(119, 13, 4, 3);
   
      ProjectileManager.spawn(122, 8, 6, 1);
      ProjectileManager.spawn(122, 10, 4, 0);
   
   ProjectileManager.spawn(100, 6, 6, 2);
   ProjectileManager.spawn(102, 7, 8, 3);
   
   ProjectileManager.spawn(68, 1, 6, 3);
   ProjectileManager.spawn(68, 13, 8, 3);
   
   ProjectileManager.spawn(11, 5, 6, 0);
   ProjectileManager.spawn(11, 7, 8, 1);
   ProjectileManager.spawn(13, 5, 6, 2);
   ProjectileManager.spawn(13, 7, 8, 3);
   
   // Called once, after the fourteen regular spawns and before the ProjectilePool spawns.
   // loadLevelThree's boss call instead comes after its ProjectilePool and EnemyTankPool spawns.
   ProjectileManager.spawnLevelTwoBoss(5, 4, 4);
      
   // 24 + 28 = 52, the same row as the next spawn.
   ProjectilePool.spawn(24+28, 1, 6);
   ProjectilePool.spawn(52, 12, 4);

   ProjectilePool.spawn(155, 2, 4);
   
   ProjectilePool.spawn(145, 14, 8);
   
   // Nine items are added for this stage.
   ItemList.addItem(182, 4, 3);
   ItemList.addItem(182, 11, 0);

      ItemList.addItem(146, 2, 2);
   ItemList.addItem(146, 5, 1);
   
   ItemList.addItem(91, 5, 0);
   
   ItemList.addItem(81, 3, 1);
   ItemList.addItem(64, 3, 3);
   
   ItemList.addItem(23, 7, 1);
   ItemList.addItem(25, 7, 0);
}

   /**
    * Builds stage 2. It does not call resetPlayerPosition; it writes the player coordinates itself
    * with x at 144. It marks several regions of the tile map and fills GameScreen.sprites with 29
    * entries. It is the only stage that spawns through EnemyTankPool and spawnLevelThreeBoss. It
    * loads only assets and sprites, with no extras call.
    */
   final void loadLevelThree()
   {
      ValueCycle.instance.reachedLevel = 2;

      // The capacity is 50 here, against 30 and 40 in the earlier stages.
      EffectPool.setCapacity(50);

      Resources.loadLevelThreeAssets();
      Resources.loadLevelThreeSprites();

      TileCollision.useTileSetThree();
      // The loops below write 500 into 106 distinct cells. Rows 12 to 16 and row 9 are filled
      // across all 15 columns, and columns 0, 1, 13 and 14 are filled on rows 7, 8, 10 and 11. The
      // side loops also rewrite cells on rows 9, 12 and 13 that are already set.
      MapView.instance.load(levelNames[2]);      
      // mark blocks of tiles with tile value 500
      for ( row = 12; row < 17; row++ )
      {
         for ( col = 0; col < 15; col++ )
            TileCollision.tileMap[row][col] = 500;
      }
   
      for ( col = 0; col < 15; col++ )
         TileCollision.tileMap[9][col] = 500; 

      for ( row = 7; row < 14; row++ )
      {
         for ( col = 0; col < 2; col++ )
            TileCollision.tileMap[row][col] = 500;
      }
   
      for ( row = 7; row < 14; row++ )
      {
         for ( col = 13; col < 15; col++ )
            TileCollision.tileMap[row][col] = 500;
      }
    
   
      // Written out here instead of calling resetPlayerPosition. Only x differs from that helper,
      // so a change to the shared start must be made in both places.
      Game.instance.screenX = 16 * 9;
      Game.instance.screenY = Layout.screenHeight-16;
      Game.instance.worldX = 16 * 9;
      // Subtraction binds tighter than the shift, so this is (tilesDown - 1) * 16. With 200
      // tiles down it gives 199 * 16 = 3184. The x values use the same factor of 16 (16 * 9 =
      // 144).
      Game.instance.worldY = MapView.instance.tilesDown-1<<4;
      Game.instance.updateTile();
   
      MapView.instance.updateView();

      Enemy.spawnCount = 0;

      // sprites gets 29 entries in this stage, many more than the seven in stage 0 or the five in
      // stage 1.
      GameScreen.sprites.writeIndex = 0;      
      
      // A 3 by 3 pattern around (140, 5), using rows 138–142 and columns 3–7 in steps of 2. Kind
      // 54 takes the four corners, kind 55 the four edge midpoints and kind 56 the centre.
      GameScreen.sprites.addFromImage(54, 138, 3);
      GameScreen.sprites.addFromImage(54, 138, 7);
   
      GameScreen.sprites.addFromImage(54, 142, 3);
      GameScreen.sprites.addFromImage(54, 142, 7);
   
      GameScreen.sprites.addFromImage(55, 140, 3);
      GameScreen.sprites.addFromImage(55, 140, 7);
      
      GameScreen.sprites.addFromImage(55, 138, 5);
      GameScreen.sprites.addFromImage(55, 142, 5);
      
      GameScreen.sprites.addFromImage(56, 140, 5);
         
      // Kind 54 pairs at rows 47, 49, 54 and 56, each in columns 0 and 13.
      GameScreen.sprites.addFromImage(54, 47, 0);
      GameScreen.sprites.addFromImage(54, 47, 13);   
   
      GameScreen.sprites.addFromImage(54, 49, 0);
      GameScreen.sprites.addFromImage(54, 49, 13);   
   
      GameScreen.sprites.addFromImage(54, 54, 0);
      GameScreen.sprites.addFromImage(54, 54, 13);
   
      GameScreen.sprites.addFromImage(54, 56, 0);
      GameScreen.sprites.addFromImage(54, 56, 13);    
   
      GameScreen.sprites.addFromImage(55, 82, 9);
      GameScreen.sprites.addFromImage(55, 82, 13);
         
      GameScreen.sprites.addFromImage(54, 74, 9);
      GameScreen.sprites.addFromImage(54, 74, 11);
      GameScreen.sprites.addFromImage(54, 74, 13);
   
      // 24 + 169 is 193 and 24 + 155 is 179, giving two addSprite entries in column 0 with third
      // value 2. A pair at row 163, in columns 0 and 9, follows with third value 8.
      GameScreen.sprites.addSprite(24 + 169 , 0, 2);
      GameScreen.sprites.addSprite(24 + 155 , 0, 2);   
      GameScreen.sprites.addSprite(163, 0, 8);
      GameScreen.sprites.addSprite(163, 9, 8);
      
      // Kinds 61 and 66 go at row 14 in columns 0 and 8, the same two columns as the row-0 pair of
      // loadLevelOne and the row-4 pair of loadLevelTwo.
      GameScreen.sprites.addFromImage(60, 0, 2);
      GameScreen.sprites.addFromImage(61, 14, 0);            
      GameScreen.sprites.addFromImage(66, 14, 8);            
      
      Enemy.spawnCount = 0;
         
      // indexedSprites restarts at slot 0. Unlike stage 0, this stage appends no hand-built Enemy
      // to it.
      GameScreen.indexedSprites.writeIndex = 0;         

      // Kinds 51, 52 and 53 each appear once, and only in this stage.
      GameScreen.indexedSprites.addFromImage(51, 105, 2);

      GameScreen.indexedSprites.addFromImage(52, 76, 9);
      GameScreen.indexedSprites.addFromImage(53, 50, 5);
   
      // Quad groups. At rows 195 and 181, small quads in columns 2 and 3 sit with a quad one row
      // later in column 2. At row 166 (167-1), small quads in columns 2–3 and 11–12 sit with quads
      // at row 164 in columns 2 and 11.
      GameScreen.indexedSprites.addSmallQuad(195, 2);
      GameScreen.indexedSprites.addSmallQuad(195, 3);
      GameScreen.indexedSprites.addQuad(196, 2);
   
      GameScreen.indexedSprites.addSmallQuad(181, 2);
      GameScreen.indexedSprites.addSmallQuad(181, 3);
      GameScreen.indexedSprites.addQuad(182, 2);
   
      GameScreen.indexedSprites.addSmallQuad(167-1, 2);
      GameScreen.indexedSprites.addSmallQuad(167-1, 3);
      GameScreen.indexedSprites.addQuad(164, 2);

      GameScreen.indexedSprites.addSmallQuad(167-1, 11);
      GameScreen.indexedSprites.addSmallQuad(167-1, 12);
      GameScreen.indexedSprites.addQuad(164, 11);

      GameScreen.indexedSprites.addFromImage(2, 191, 7);
      GameScreen.indexedSprites.addFromImage(1, 196, 7);
      GameScreen.indexedSprites.addFromImage(2, 174, 10);
      GameScreen.indexedSprites.addFromImage(1, 179, 10);
      GameScreen.indexedSprites.addFromImage(1, 181, 10);
      GameScreen.indexedSprites.addFromImage(2, 184, 10);

      // Kind 0 appears every 3 rows from 148 to 157, in columns 0 and 3.
      GameScreen.indexedSprites.addFromImage(0, 148, 0);
      GameScreen.indexedSprites.addFromImage(0, 148, 3);
      GameScreen.indexedSprites.addFromImage(0, 151, 0);
      GameScreen.indexedSprites.addFromImage(0, 151, 3);
      GameScreen.indexedSprites.addFromImage(0, 154, 0);
      GameScreen.indexedSprites.addFromImage(0, 154, 3);
      GameScreen.indexedSprites.addFromImage(0, 157, 0);
      GameScreen.indexedSprites.addFromImage(0, 157, 3);
      GameScreen.indexedSprites.addFromImage(1, 153, 10);
      GameScreen.indexedSprites.addFromImage(1, 155, 10);
      GameScreen.indexedSprites.addFromImage(1, 157, 10);
      GameScreen.indexedSprites.addFromImage(2, 148, 10);

      GameScreen.indexedSprites.addSmallAlt(137, 12);
      GameScreen.indexedSprites.addSmallAlt(143, 12);

      // Kind 19 runs down column 13 over rows 119 to 131. Two mirrored runs follow in columns 3
      // and 10: rows 57 to 67 every 2, and rows 17 to 43 in pairs two apart, from 17 and 19 up to
      // 41 and 43.
      GameScreen.indexedSprites.addFromImage(19, 119, 13);
      GameScreen.indexedSprites.addFromImage(19, 121, 13);
      GameScreen.indexedSprites.addFromImage(19, 124, 13);
      GameScreen.indexedSprites.addFromImage(19, 126, 13);
      GameScreen.indexedSprites.addFromImage(19, 128, 13);
      GameScreen.indexedSprites.addFromImage(19, 131, 13);

      GameScreen.indexedSprites.addFromImage(19, 57, 3);
      GameScreen.indexedSprites.addFromImage(19, 59, 3);
      GameScreen.indexedSprites.addFromImage(19, 61, 3);
      GameScreen.indexedSprites.addFromImage(19, 63, 3);
      GameScreen.indexedSprites.addFromImage(19, 65, 3);
      GameScreen.indexedSprites.addFromImage(19, 67, 3);
      GameScreen.indexedSprites.addFromImage(19, 57, 10);
      GameScreen.indexedSprites.addFromImage(19, 59, 10);
      GameScreen.indexedSprites.addFromImage(19, 61, 10);
      GameScreen.indexedSprites.addFromImage(19, 63, 10);
      GameScreen.indexedSprites.addFromImage(19, 65, 10);
      GameScreen.indexedSprites.addFromImage(19, 67, 10);

      GameScreen.indexedSprites.addFromImage(19, 17, 3);
      GameScreen.indexedSprites.addFromImage(19, 19, 3);
      GameScreen.indexedSprites.addFromImage(19, 23, 3);
      GameScreen.indexedSprites.addFromImage(19, 25, 3);
      GameScreen.indexedSprites.addFromImage(19, 29, 3);
      GameScreen.indexedSprites.addFromImage(19, 31, 3);
      GameScreen.indexedSprites.addFromImage(19, 35, 3);
      GameScreen.indexedSprites.addFromImage(19, 37, 3);
      GameScreen.indexedSprites.addFromImage(19, 41, 3);
      GameScreen.indexedSprites.addFromImage(19, 43, 3);
      GameScreen.indexedSprites.addFromImage(19, 17, 10);
      GameScreen.indexedSprites.addFromImage(19, 19, 10);
      GameScreen.indexedSprites.addFromImage(19, 23, 10);
      GameScreen.indexedSprites.addFromImage(19, 25, 10);
      GameScreen.indexedSprites.addFromImage(19, 29, 10);
      GameScreen.indexedSprites.addFromImage(19, 31, 10);
      GameScreen.indexedSprites.addFromImage(19, 35, 10);
      GameScreen.indexedSprites.addFromImage(19, 37, 10);
      GameScreen.indexedSprites.addFromImage(19, 41, 10);
      GameScreen.indexedSprites.addFromImage(19, 43, 10);

      // Kinds 57 and 58 sit on the outer columns. At rows 59, 63 and 67, kind 57 is in column 0
      // and 58 in column 12. From row 19 to row 43 the rows step by 4 and addBlock takes row 31 on
      // each side; in each group of three, the last row switches to the other kind.
      GameScreen.indexedSprites.addFromImage(57, 59, 0);
      GameScreen.indexedSprites.addFromImage(57, 63, 0);
      GameScreen.indexedSprites.addFromImage(57, 67, 0);
      GameScreen.indexedSprites.addFromImage(58, 59, 12);
      GameScreen.indexedSprites.addFromImage(58, 63, 12);
      GameScreen.indexedSprites.addFromImage(58, 67, 12);
   
      GameScreen.indexedSprites.addFromImage(57, 19, 0);
      GameScreen.indexedSprites.addFromImage(57, 23, 0);
      GameScreen.indexedSprites.addFromImage(58, 27, 0);
   
      GameScreen.indexedSprites.addBlock(31, 0, 6);
   
      GameScreen.indexedSprites.addFromImage(57, 35, 0);
      GameScreen.indexedSprites.addFromImage(57, 39, 0);
      GameScreen.indexedSprites.addFromImage(58, 43, 0);
   
      GameScreen.indexedSprites.addFromImage(58, 19, 12);
      GameScreen.indexedSprites.addFromImage(58, 23, 12);
      GameScreen.indexedSprites.addFromImage(57, 27, 12);
      
      GameScreen.indexedSprites.addBlock(31, 12, 4);
   
      GameScreen.indexedSprites.addFromImage(58, 35, 12);
      GameScreen.indexedSprites.addFromImage(58, 39, 12);
      GameScreen.indexedSprites.addFromImage(57, 43, 12);
   
      GameScreen.indexedSprites.addFromImage(15, 188, 5);
      GameScreen.indexedSprites.addFromImage(19, 172, 4);
      GameScreen.indexedSprites.addFromImage(19, 175, 4);
      GameScreen.indexedSprites.addFromImage(19, 178, 4);
      GameScreen.indexedSprites.addFromImage(19, 182, 4);
      GameScreen.indexedSprites.addFromImage(19, 185, 4);
      GameScreen.indexedSprites.addSmall(107, 12);

      // Kind 59 appears every 4 rows from 115 to 131 in column 0, beside kind 19 pairs in column 5
      // over rows 113 to 130.
      GameScreen.indexedSprites.addFromImage(59, 115, 0);
      GameScreen.indexedSprites.addFromImage(59, 119, 0);
      GameScreen.indexedSprites.addFromImage(59, 123, 0);
      GameScreen.indexedSprites.addFromImage(59, 127, 0);
      GameScreen.indexedSprites.addFromImage(59, 131, 0);

      GameScreen.indexedSprites.addFromImage(19, 113, 5);
      GameScreen.indexedSprites.addFromImage(19, 115, 5);
      GameScreen.indexedSprites.addFromImage(19, 118, 5);
      GameScreen.indexedSprites.addFromImage(19, 120, 5);
      GameScreen.indexedSprites.addFromImage(19, 123, 5);
      GameScreen.indexedSprites.addFromImage(19, 125, 5);
      GameScreen.indexedSprites.addFromImage(19, 128, 5);
      GameScreen.indexedSprites.addFromImage(19, 130, 5);

      // Kind 37 runs down column 12 over rows 85 to 102.
      GameScreen.indexedSprites.addFromImage(37, 85, 12);
      GameScreen.indexedSprites.addFromImage(37, 87, 12);
      GameScreen.indexedSprites.addFromImage(37, 90, 12);
      GameScreen.indexedSprites.addFromImage(37, 92, 12);
      GameScreen.indexedSprites.addFromImage(37, 94, 12);
      GameScreen.indexedSprites.addFromImage(37, 96, 12);
      GameScreen.indexedSprites.addFromImage(37, 100, 12);
      GameScreen.indexedSprites.addFromImage(37, 102, 12);

      GameScreen.indexedSprites.addFromImage(7, 101, 3);
      GameScreen.indexedSprites.addFromImage(7, 101, 5);
      GameScreen.indexedSprites.addFromImage(7, 101, 7);
      GameScreen.indexedSprites.addFromImage(7, 106, 2);

      // Kind 47 traces a path. It runs along row 100 over columns 2–7, up column 2 to row 97 and
      // along row 97 back to column 0. It then goes up column 0 to row 92, along row 92 to column 7,
      // and ends at (93, 7).
      GameScreen.indexedSprites.addFromImage(47, 100, 2);
      GameScreen.indexedSprites.addFromImage(47, 100, 3);
      GameScreen.indexedSprites.addFromImage(47, 100, 4);
      GameScreen.indexedSprites.addFromImage(47, 100, 5);
      GameScreen.indexedSprites.addFromImage(47, 100, 6);
      GameScreen.indexedSprites.addFromImage(47, 100, 7);
      GameScreen.indexedSprites.addFromImage(47, 99, 2);
      GameScreen.indexedSprites.addFromImage(47, 98, 2);
      GameScreen.indexedSprites.addFromImage(47, 97, 2);
      GameScreen.indexedSprites.addFromImage(47, 97, 1);
      GameScreen.indexedSprites.addFromImage(47, 97, 0);
      GameScreen.indexedSprites.addFromImage(47, 96, 0);
      GameScreen.indexedSprites.addFromImage(47, 95, 0);
      GameScreen.indexedSprites.addFromImage(47, 94, 0);
      GameScreen.indexedSprites.addFromImage(47, 93, 0);
      GameScreen.indexedSprites.addFromImage(47, 92, 0);
      GameScreen.indexedSprites.addFromImage(47, 92, 1);
      GameScreen.indexedSprites.addFromImage(47, 92, 2);
      GameScreen.indexedSprites.addFromImage(47, 92, 3);
      GameScreen.indexedSprites.addFromImage(47, 92, 4);
      GameScreen.indexedSprites.addFromImage(47, 92, 5);
      GameScreen.indexedSprites.addFromImage(47, 92, 6);
      GameScreen.indexedSprites.addFromImage(47, 92, 7);
      GameScreen.indexedSprites.addFromImage(47, 93, 7);

      // Kind 42 sits within the path above: column 1 at rows 93–96, column 3 at rows 95–99 and
      // column 5 at rows 98 and 99.
      GameScreen.indexedSprites.addFromImage(42, 93, 1);
      GameScreen.indexedSprites.addFromImage(42, 94, 1);
      GameScreen.indexedSprites.addFromImage(42, 95, 1);
      GameScreen.indexedSprites.addFromImage(42, 96, 1);
      GameScreen.indexedSprites.addFromImage(42, 95, 3);
      GameScreen.indexedSprites.addFromImage(42, 96, 3);
      GameScreen.indexedSprites.addFromImage(42, 97, 3);
      GameScreen.indexedSprites.addFromImage(42, 98, 3);
      GameScreen.indexedSprites.addFromImage(42, 99, 3);
      GameScreen.indexedSprites.addFromImage(42, 98, 5);
      GameScreen.indexedSprites.addFromImage(42, 99, 5);

      // Kind 48 appears in column 1 every 3 rows, from 82 to 88.
      GameScreen.indexedSprites.addFromImage(48, 82, 1);
      GameScreen.indexedSprites.addFromImage(48, 85, 1);
      GameScreen.indexedSprites.addFromImage(48, 88, 1);

      // A second kind 47 outline. It runs along row 74 over columns 0–4, down column 0 from row 74
      // to 81, and along row 81 over columns 0–4, leaving the column-5 side open. Kind 40 then
      // fills column 1 at rows 75–80 and column 3 at rows 75 and 76 inside it.
      GameScreen.indexedSprites.addFromImage(47, 74, 1);
      GameScreen.indexedSprites.addFromImage(47, 74, 2);
      GameScreen.indexedSprites.addFromImage(47, 74, 3);
      GameScreen.indexedSprites.addFromImage(47, 74, 4);
      GameScreen.indexedSprites.addFromImage(47, 74, 0);
      GameScreen.indexedSprites.addFromImage(47, 75, 0);
      GameScreen.indexedSprites.addFromImage(47, 76, 0);
      GameScreen.indexedSprites.addFromImage(47, 77, 0);
      GameScreen.indexedSprites.addFromImage(47, 78, 0);
      GameScreen.indexedSprites.addFromImage(47, 79, 0);
      GameScreen.indexedSprites.addFromImage(47, 80, 0);
      GameScreen.indexedSprites.addFromImage(47, 81, 0);
      GameScreen.indexedSprites.addFromImage(47, 81, 1);
      GameScreen.indexedSprites.addFromImage(47, 81, 2);
      GameScreen.indexedSprites.addFromImage(47, 81, 3);
      GameScreen.indexedSprites.addFromImage(47, 81, 4);

      GameScreen.indexedSprites.addFromImage(40, 75, 1);
      GameScreen.indexedSprites.addFromImage(40, 76, 1);
      GameScreen.indexedSprites.addFromImage(40, 77, 1);
      GameScreen.indexedSprites.addFromImage(40, 78, 1);
      GameScreen.indexedSprites.addFromImage(40, 79, 1);
      GameScreen.indexedSprites.addFromImage(40, 80, 1);
      GameScreen.indexedSprites.addFromImage(40, 75, 3);
      GameScreen.indexedSprites.addFromImage(40, 76, 3);

      // Small entries at the four combinations of rows 87 and 90 with columns 5 and 7.
      GameScreen.indexedSprites.addSmall(87, 5);
      GameScreen.indexedSprites.addSmall(90, 5);
      GameScreen.indexedSprites.addSmall(87, 7);
      GameScreen.indexedSprites.addSmall(90, 7);

      // Single placements of kinds 34, 38, 39, 40 and 41 follow, plus one small entry at (113, 7).
      // Kind 41 appears only here.
      GameScreen.indexedSprites.addFromImage(39, 83, 11);
      GameScreen.indexedSprites.addFromImage(38, 25, 6);
      GameScreen.indexedSprites.addFromImage(38, 39, 8);
      GameScreen.indexedSprites.addFromImage(40, 72, 12);
      GameScreen.indexedSprites.addFromImage(41, 57, 6);
      GameScreen.indexedSprites.addFromImage(40, 17, 2);
      GameScreen.indexedSprites.addFromImage(34, 96, 6);
      GameScreen.indexedSprites.addFromImage(34, 79, 4);
      GameScreen.indexedSprites.addSmall(113, 7);
         
         // Eleven regular spawns follow. Every last value is 2 or 3, and every third value is 4, 6
         // or 8.
         ProjectileManager.nextSlot=0;
         ProjectilePool.nextSlot = 0;
      
         // Only this level resets EnemyTankPool.nextSlot, just before its one EnemyTankPool.spawn
         // call.
         EnemyTankPool.nextSlot = 0;
         
         ProjectileManager.spawn(175, 7, 8, 2);
         ProjectileManager.spawn(189, 12, 4, 3);
         ProjectileManager.spawn(159, 12, 8, 2);
            
         ProjectileManager.spawn(136, 1, 6, 2);
         ProjectileManager.spawn(145, 10, 4, 3);
         
         ProjectileManager.spawn(121, 9, 6, 2);
         ProjectileManager.spawn(124, 9, 4, 3);
      
         ProjectileManager.spawn(105, 11, 8, 3);
      
         ProjectileManager.spawn(75, 7, 8, 3 );
            
         ProjectileManager.spawn(29, 6, 8, 3 );
         ProjectileManager.spawn(27, 8, 8, 3 );
            
      // 131-3 is 128. ProjectilePool gets six spawns here, four of them in pairs that share a row
      // (81 and 52) at columns 1 and 12.
      ProjectilePool.spawn(118, 3, 4);
      ProjectilePool.spawn(131-3, 3, 8);              
      
      ProjectilePool.spawn(81, 1, 8);
      ProjectilePool.spawn(81, 12, 8);
      
      ProjectilePool.spawn(52, 1, 8);
      ProjectilePool.spawn(52, 12, 8);

      // Called right after the EnemyTankPool.nextSlot reset and before the boss spawn.
      EnemyTankPool.spawn(23, 71);
      // The boss spawn comes after every other spawner call in this stage, unlike loadLevelTwo,
      // where spawnLevelTwoBoss comes before the ProjectilePool spawns.
      ProjectileManager.spawnLevelThreeBoss(10, 3, 2);
      
      // Four items are added for this stage, the fewest of the three stages.
      ItemList.addItem(144, 13, 3);
      ItemList.addItem(138, 13, 0);
      
      ItemList.addItem(114, 8, 1);
      ItemList.addItem(88, 6, 0);
   }
   /**
    * Start position shared by levels one and two. x is 16 on screen and in the world. y is screen
    * height - 16 on screen and (tilesDown - 1) * 16 in the world. updateTile runs last, after
    * all four are set.
    */
   private static  void resetPlayerPosition()
   {
      // Screen x and world x get the same value, 16. loadLevelThree likewise uses one value, 144,
      // for both.
      Game.instance.screenX = 16;
      Game.instance.screenY = Layout.screenHeight-16;
      Game.instance.worldX = 16;
      // Same precedence as in loadLevelThree: (tilesDown - 1) << 4. With 100 tiles down this
      // is 99 * 16 = 1584.
      Game.instance.worldY = MapView.instance.tilesDown-1<<4;
      Game.instance.updateTile();
   }
}
