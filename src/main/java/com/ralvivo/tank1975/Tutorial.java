package com.ralvivo.tank1975;

/**
 * Builds each of the three levels. It loads assets, tile set and map, places the player and
 * refreshes the view, then refills the sprite lists, projectiles and items from fixed coordinates.
 * Everything it changes is static state or reached through the instance singletons.
 */
public final class Tutorial
{
   /**
    * Used only as loop counters by the tile-marking loops, and they keep their last values
    * afterwards. row is 15 after loadLevelTwo. After loadLevelThree, row is 14 and col is 15.
    */
   private  int row, col;

   /**
    * Indexed 0, 1 and 2 by loadLevelOne, loadLevelTwo and loadLevelThree. A new level needs a new
    * entry here, or the array access throws ArrayIndexOutOfBoundsException.
    */
   private static String[] levelNames = { "quangtrihue", "danang", "saigon"};


   /**
    * Assigned by each constructor call, so it refers to the most recently constructed Tutorial.
    */
   static Tutorial instance;


   public Tutorial()
   {
      instance = this;
   }
   /**
    * Loads assets first, then the tile set and map. The player is positioned before updateView,
    * and the sprite lists, projectile counters and items are filled last.
    */
   final void loadLevelOne()
   {
      // Set to the level's index, the same index used for levelNames: 0 here, 1 in loadLevelTwo, 2
      // in loadLevelThree.
      ValueCycle.instance.timer = 0;

      Resources2.loadLevelOneAssets();
      Resources2.loadLevelOneSprites();
      Resources2.loadLevelOneExtras();
      // Capacity grows with the level: 30 here, 40 and 50 in the next two.
      EffectPool.setCapacity(30);


      TileCollision.useTileSetOne();
      MapView.instance.load(levelNames[0]);
      resetPlayerPosition();
      MapView.instance.updateView();


      Enemy.spawnCount = 0;
      // Reset before any add call, so this level fills the list from slot 0. The manual append
      // further down also writes at writeIndex.
      Battle.sprites.writeIndex = 0;
            
      Battle.sprites.addFlash(22, 0, 0);
      Battle.sprites.addFlash(67, 0, 8);
      Battle.sprites.addFlash(20, 88, 0);
      Battle.sprites.addFlash(63, 96, 0);
      Battle.sprites.addFlash(64, 104, 0);

      Battle.sprites.addTrail(88, 1, 6);
      Battle.sprites.addTrail(107, 1, 6);


      Enemy.spawnCount = 0;

      Battle.indexedSprites.writeIndex = 0;

      Battle.indexedSprites.addFlash(2, 232, 7);
      Battle.indexedSprites.addFlash(2, 226, 7);
      Battle.indexedSprites.addFlash(19, 226, 13);
      Battle.indexedSprites.addFlash(19, 229, 13);
      Battle.indexedSprites.addFlash(19, 231, 13);
      Battle.indexedSprites.addFlash(19, 233, 13);
      Battle.indexedSprites.addFlash(19, 235, 13);
      Battle.indexedSprites.addFlash(19, 238, 13);
      
      Battle.indexedSprites.addFlash(7, 241, 13);
      Battle.indexedSprites.addFlash(7, 243, 13);
      Battle.indexedSprites.addFlash(19, 246, 13);
      Battle.indexedSprites.addFlash(7, 248, 13);
      
      Battle.indexedSprites.addFlash(19, 251, 13);
      Battle.indexedSprites.addFlash(7, 254, 13);
      Battle.indexedSprites.addFlash(7, 256, 13);
      Battle.indexedSprites.addFlash(19, 256, 11);

      Battle.indexedSprites.addFlash(1, 243, 1);
      Battle.indexedSprites.addFlash(11, 245, 0);
      Battle.indexedSprites.addFlash(11, 245, 2);
      Battle.indexedSprites.addFlash(11, 245, 4);
      Battle.indexedSprites.addFlash(5, 247, 1);
      
      Battle.indexedSprites.addFlash(11, 255, 0);
      Battle.indexedSprites.addFlash(11, 255, 2);
      Battle.indexedSprites.addFlash(11, 255, 4);
      Battle.indexedSprites.addFlash(26, 215, 11);

      Battle.indexedSprites.addFlash(26, 218, 12);
      Battle.indexedSprites.addFlash(29, 229, 11);

      // These x values count back from the map's right end, so they move with the map width. With
      // 260 tiles across, tilesAcross - 54 is 206.
      Battle.indexedSprites.addFlash(19, MapView.instance.tilesAcross-54, 0);
      Battle.indexedSprites.addFlash(19, MapView.instance.tilesAcross-50, 0);
      Battle.indexedSprites.addFlash(19, MapView.instance.tilesAcross-46, 0);
      Battle.indexedSprites.addFlash(19, MapView.instance.tilesAcross-43, 0);
      Battle.indexedSprites.addFlash(19, MapView.instance.tilesAcross-40, 0);
      Battle.indexedSprites.addFlash(19, MapView.instance.tilesAcross-37, 0);
      Battle.indexedSprites.addFlash(19, MapView.instance.tilesAcross-33, 0);
      Battle.indexedSprites.addFlash(19, MapView.instance.tilesAcross-30, 0);
      
      Battle.indexedSprites.addFlash(7, MapView.instance.tilesAcross-28, 0);
      Battle.indexedSprites.addFlash(7, MapView.instance.tilesAcross-24, 0);
      Battle.indexedSprites.addFlash(7, MapView.instance.tilesAcross-22, 0);
      
      Battle.indexedSprites.addFlash(12, MapView.instance.tilesAcross-47, 7);
      Battle.indexedSprites.addFlash(12, MapView.instance.tilesAcross-49, 9);
      Battle.indexedSprites.addFlash(12, MapView.instance.tilesAcross-51, 10);
      Battle.indexedSprites.addFlash(12, MapView.instance.tilesAcross-52, 11);
                        
      Battle.indexedSprites.addFlash(16, 221, 9);
      Battle.indexedSprites.addFlash(16, 223, 10);

      // 240 - 38 = 202 for both sparks; 5 + 8 = 13.
      Battle.indexedSprites.addSpark(240-38, 4 );
      Battle.indexedSprites.addSpark(240-38, 5+8 );
      
      Battle.indexedSprites.addSpark(236, 8);
      Battle.indexedSprites.addSpark(130, 1);
      Battle.indexedSprites.addSpark(130, 10);
      
      Battle.indexedSprites.addSpark(121, 1);
      
      // 128 - 11 = 117 and 6 - 1 = 5.
      Battle.indexedSprites.addSpark(128-11, 6-1);
      
      Battle.indexedSprites.addFlash(18, 122, 10);
      
      Battle.indexedSprites.addFlash(19, 181, 0);
      Battle.indexedSprites.addFlash(19, 181, 2);
      Battle.indexedSprites.addFlash(19, 181, 4);    
      Battle.indexedSprites.addFlash(19, 181, 6);
      Battle.indexedSprites.addFlash(19, 182, 6);
      Battle.indexedSprites.addFlash(3, 185, 2);
      Battle.indexedSprites.addFlash(19, 187, 6);
      Battle.indexedSprites.addFlash(19, 189, 0);
      Battle.indexedSprites.addFlash(19, 189, 2);
      Battle.indexedSprites.addFlash(19, 189, 4);
      Battle.indexedSprites.addFlash(19, 189, 6);
      
      Battle.indexedSprites.addFlash(7, 192, 0);
      Battle.indexedSprites.addFlash(7, 195, 0);
      Battle.indexedSprites.addFlash(7, 198, 0);
      
      Battle.indexedSprites.addFlash(19, 174, 13);
      Battle.indexedSprites.addFlash(19, 177, 13);
      Battle.indexedSprites.addFlash(19, 180, 13);
      Battle.indexedSprites.addFlash(19, 183, 13);
      Battle.indexedSprites.addFlash(19, 186, 13);
      Battle.indexedSprites.addFlash(19, 189, 13);
      Battle.indexedSprites.addFlash(19, 192, 13);
      Battle.indexedSprites.addFlash(19, 195, 13);
      Battle.indexedSprites.addFlash(19, 198, 13);
      
      Battle.indexedSprites.addFlash(1, 194, 3);
      Battle.indexedSprites.addFlash(1, 198, 3);
      Battle.indexedSprites.addFlash(15, 175, 0 );
      
      Battle.indexedSprites.addFlash(1, 179, 1);
      // 0 + 172 = 172 and 12 - 2 = 10. The next two place blasts at (179, 6) and (163, 9).
      Battle.indexedSprites.addBlast(0+172, 12-2);
      Battle.indexedSprites.addBlast(0+179, 6);
      Battle.indexedSprites.addBlast(0+163, 12-3, 4);
            

      Battle.indexedSprites.addFlash(19, 138, 9);
      Battle.indexedSprites.addFlash(19, 141, 9);
      Battle.indexedSprites.addFlash(19, 144, 9);
            
      Battle.indexedSprites.addFlash(19, 148, 9);
      Battle.indexedSprites.addFlash(7, 150, 9);
      Battle.indexedSprites.addFlash(19, 152, 9);
            
      Battle.indexedSprites.addFlash(19, 156, 9);
      
      Battle.indexedSprites.addFlash(19, 166, 9);
      Battle.indexedSprites.addFlash(19, 168, 9);
            
      Battle.indexedSprites.addFlash(19, 135, 11);
      Battle.indexedSprites.addFlash(19, 138, 11);
      Battle.indexedSprites.addFlash(19, 141, 11);
      
      Battle.indexedSprites.addFlash(19, 144, 11);
      Battle.indexedSprites.addFlash(19, 148, 11);
      Battle.indexedSprites.addFlash(19, 150, 11);
      Battle.indexedSprites.addFlash(7, 153, 11);
      Battle.indexedSprites.addFlash(19, 157, 11);

      Battle.indexedSprites.addFlash(19, 159, 11);
      Battle.indexedSprites.addFlash(19, 164, 11);
      Battle.indexedSprites.addFlash(19, 166, 11);
      Battle.indexedSprites.addFlash(19, 168, 11);
      
      Battle.indexedSprites.addFlash(7, 129, 13);
      Battle.indexedSprites.addFlash(7, 132, 13);
      Battle.indexedSprites.addFlash(7, 135, 13);
      Battle.indexedSprites.addFlash(7, 138, 13);
      
      Battle.indexedSprites.addFlash(19, 141, 13);
      Battle.indexedSprites.addFlash(19, 144, 13);
      
      Battle.indexedSprites.addFlash(7, 146, 13);
      Battle.indexedSprites.addFlash(19, 148, 13);
      Battle.indexedSprites.addFlash(7, 150, 13);
      Battle.indexedSprites.addFlash(19, 151, 13);

      Battle.indexedSprites.addFlash(19, 153, 13);
      Battle.indexedSprites.addFlash(7, 157, 13);
      Battle.indexedSprites.addFlash(19, 159, 13);
      Battle.indexedSprites.addFlash(7, 164, 13);
      Battle.indexedSprites.addFlash(19, 166, 13);
      Battle.indexedSprites.addFlash(7, 168, 13);
            
      Battle.indexedSprites.addFlash(44, 163, 2);
      Battle.indexedSprites.addFlash(4, 165, 2);
      Battle.indexedSprites.addFlash(4, 166, 2);
      
      Battle.indexedSprites.addFlash(4, 146, 2);
      Battle.indexedSprites.addFlash(44, 147, 2);
      Battle.indexedSprites.addFlash(4, 149, 2);
            
      Battle.indexedSprites.addFlash(11, 170, 0 );
      Battle.indexedSprites.addFlash(11, 170, 2 );
      Battle.indexedSprites.addFlash(11, 172, 0 );
      Battle.indexedSprites.addFlash(11, 172, 2 );

      Battle.indexedSprites.addFlash(14, 134, 0);
      Battle.indexedSprites.addFlash(7, 137, 0);
      Battle.indexedSprites.addFlash(7, 140, 0);
      Battle.indexedSprites.addFlash(7, 142, 0);

      Battle.indexedSprites.addFlash(7, 145, 0);
      Battle.indexedSprites.addFlash(19, 148, 0);
      
      Battle.indexedSprites.addFlash(7, 152, 0);
      Battle.indexedSprites.addFlash(19, 155, 0);
      
      Battle.indexedSprites.addFlash(19, 158, 0);
      Battle.indexedSprites.addFlash(7, 161, 0);
      Battle.indexedSprites.addFlash(7, 163, 0);
            
      Battle.indexedSprites.addFlash(14, 167, 0);
      
      Battle.indexedSprites.addFlash(5, 50, 3);  
      Battle.indexedSprites.addFlash(5, 50, 10);  
            
      Battle.indexedSprites.addFlash(7, 43, 0); 
      Battle.indexedSprites.addFlash(7, 46, 0);  
      Battle.indexedSprites.addFlash(19, 49, 0); 
      Battle.indexedSprites.addFlash(7, 52, 0);  
      Battle.indexedSprites.addFlash(7, 55, 0);  
      
      Battle.indexedSprites.addFlash(19, 58, 0); 
      Battle.indexedSprites.addFlash(7, 61, 0);  
            
      Battle.indexedSprites.addFlash(12, 75, 11);
      Battle.indexedSprites.addFlash(12, 77, 11); 
      Battle.indexedSprites.addFlash(12, 81, 11);
      Battle.indexedSprites.addFlash(12, 83, 11);
      Battle.indexedSprites.addFlash(12, 90, 11);
      Battle.indexedSprites.addFlash(12, 92, 11);  
      Battle.indexedSprites.addFlash(12, 94, 11);
      Battle.indexedSprites.addFlash(12, 95, 11); 
      Battle.indexedSprites.addFlash(12, 97, 11); 
      Battle.indexedSprites.addFlash(12, 99, 11); 
      Battle.indexedSprites.addFlash(12, 103, 11); 
      Battle.indexedSprites.addFlash(12, 106, 11); 
      Battle.indexedSprites.addFlash(12, 110, 11); 
      Battle.indexedSprites.addFlash(12, 112, 11); 
      
      Battle.indexedSprites.addFlash(12, 116, 12); 
      Battle.indexedSprites.addFlash(12, 119, 12); 
      Battle.indexedSprites.addFlash(12, 122, 12); 
            
      Battle.indexedSprites.addFlash(18, 75, 0);
      
      Battle.indexedSprites.addFlash(16, 63, 11);
      Battle.indexedSprites.addFlash(16, 64, 4);

      Battle.indexedSprites.addFlash(21, 69, 2);
      Battle.indexedSprites.addFlash(21, 126, 12);
      
      // 64 - 18 = 46 for both blasts; 12 - 2 = 10.
      Battle.indexedSprites.addBlast(64-18, 4 );
      Battle.indexedSprites.addBlast(64-18, 12-2 );
            
      Battle.indexedSprites.addFlash(2, 30, 2);
      Battle.indexedSprites.addFlash(2, 39, 2);

      Battle.indexedSprites.addFlash(0, 30, 10);
      Battle.indexedSprites.addSpark( 32, 10 );
      Battle.indexedSprites.addFlash(0, 39, 10);
      // 32 + 9 = 41, the same spacing of 9 as the flashes at x 30 and 39.
      Battle.indexedSprites.addSpark( 32+9, 10 );
      
      Battle.indexedSprites.addFlash(1, 60, 2);
      Battle.indexedSprites.addFlash(1, 60, 10);
            
      Battle.indexedSprites.addFlash(1, 15, 2);
      Battle.indexedSprites.addFlash(1, 18, 2);

      Battle.indexedSprites.addFlash(0, 15, 10);
      Battle.indexedSprites.addFlash(0, 18, 10);
      
      Battle.indexedSprites.addBlast(25, 2);
      Battle.indexedSprites.addBlast(22, 4);
      Battle.indexedSprites.addBlast(25, 11);
      Battle.indexedSprites.addBlast(22, 10);
            
      Battle.indexedSprites.addFlash(19, 35, 2);
      Battle.indexedSprites.addFlash(19, 35, 4);
      
      Battle.indexedSprites.addFlash(33, 17, 2);
      Battle.indexedSprites.addFlash(33, 17, 5);
      Battle.indexedSprites.addFlash(34, 17, 11);
      
      // 949 - 940 = 9 for both sparks; 10 + 3 = 13.
      Battle.indexedSprites.addSpark( 949-940, 0 );
      Battle.indexedSprites.addSpark( 949-940, 10+3 );
            
      Battle.indexedSprites.addBlast(9, 2);
      Battle.indexedSprites.addBlast(9, 11);
            
      Battle.indexedSprites.addFlash(23, 84, 1);
      Battle.indexedSprites.addFlash(23, 84, 3);
      
      Battle.indexedSprites.addFlash(1, 78, 1);
      Battle.indexedSprites.addFlash(1, 81, 1);
                  
      Battle.indexedSprites.addFlash(23, 112, 0);
      Battle.indexedSprites.addFlash(23, 112, 3);
      
      Battle.indexedSprites.addFlash(1, 117, 0);

      SpriteList list = Battle.indexedSprites;
      Enemy enemy;
      // Battle.trackedEnemy and the slot written below hold the same Enemy object. This is the
      // only place in this class that assigns trackedEnemy. loadLevelTwo and loadLevelThree leave
      // it untouched.
      Battle.trackedEnemy = enemy = new Enemy();
      enemy.init(6, 6);
      // append to the ring buffer, wrapping around at capacity
      list.slots[list.writeIndex] = enemy;
      list.writeIndex++;
      if (list.writeIndex >= list.capacity)
      {
         list.writeIndex = 0;
      }

      Battle.indexedSprites.addFlash(33, 58, 3);
      Battle.indexedSprites.addFlash(34, 58, 11);
      Battle.indexedSprites.addFlash(33, 230, 8);

      Battle.indexedSprites.addDebris(90, 3);
      Battle.indexedSprites.addHit(90, 5);
      Battle.indexedSprites.addHit(91, 5);

      Battle.indexedSprites.addDebris(109, 3);
      Battle.indexedSprites.addHit(109, 5);
      Battle.indexedSprites.addHit(110, 5);

      Battle.indexedSprites.addFlash(47, 35, 2);
      Battle.indexedSprites.addFlash(47, 35, 3);
      Battle.indexedSprites.addFlash(47, 35, 4);
      
      Battle.indexedSprites.addFlash(47, 35, 5);
      Battle.indexedSprites.addFlash(47, 35, 10);
      Battle.indexedSprites.addFlash(47, 35, 11);
      Battle.indexedSprites.addFlash(47, 35, 12);
    
      Battle.indexedSprites.addFlash(47, 21, 2);
      Battle.indexedSprites.addFlash(47, 21, 3);
      Battle.indexedSprites.addFlash(47, 21, 4);
      
      Battle.indexedSprites.addFlash(47, 21, 5);
      Battle.indexedSprites.addFlash(47, 21, 10);
      Battle.indexedSprites.addFlash(47, 21, 11);
      Battle.indexedSprites.addFlash(47, 21, 12);
            
      Battle.indexedSprites.addFlash(28, 89, 14);
      Battle.indexedSprites.addFlash(28, 107, 14);

      Battle.indexedSprites.addFlash(33, 187, 1);
      
      // Both counters restart at zero before this level's fire and spawn calls.
      ProjectileManager.nextSlot = 0;
      ProjectilePool.count = 0;

      // The last argument is 0 or 1 in this level. loadLevelTwo and loadLevelThree also use 2 and
      // 3.
      ProjectileManager.fire(250, 7, 8, 0);
      ProjectileManager.fire(250, 9, 6, 1);
      ProjectileManager.fire(237, 3, 8, 0);
      ProjectileManager.fire(216, 3, 4, 1);
      ProjectileManager.fire(214, 3, 8, 0);
      ProjectileManager.fire(186, 8, 6, 1);
      ProjectileManager.fire(186, 10, 6, 1);

      ProjectileManager.fire(135, 5, 6, 0);
      ProjectileManager.fire(145, 5, 4, 1);

      ProjectileManager.fire(160, 4, 8, 0);
      ProjectileManager.fire(160, 6, 8, 1);

      ProjectileManager.fire(105, 8, 8, 0);
      ProjectileManager.fire(95, 8, 2, 1);

      ProjectileManager.fire(93, 8, 2, 0);

      ProjectileManager.fire(85, 8, 2, 1);

      ProjectileManager.fire(75, 6, 8, 1);

      ProjectileManager.fire(60, 7, 4, 0);

      ProjectileManager.fire(14, 2, 6, 1);
      ProjectileManager.fire(14, 11, 4, 0);
      
      ProjectilePool.spawn(144, 2, 6);
      ProjectilePool.spawn(196, 6, 4);

      ProjectilePool.spawn(60, 3, 6);
      ProjectilePool.spawn(60, 11, 4);

      ItemList.addItem(203, 5, 3);
      ItemList.addItem(203, 14, 0);

      ItemList.addItem(131, 11, 0);
      ItemList.addItem(122, 2, 2);
      
      ItemList.addItem(54, 4, 0);
      ItemList.addItem(54, 12, 1);
      ItemList.addItem(19, 11, 0);
   }




final void loadLevelTwo()
{
   ValueCycle.instance.timer = 1;
   EffectPool.setCapacity(40);
    
   Resources2.loadLevelTwoAssets();
   Resources2.loadLevelTwoExtras();
   Resources2.loadLevelTwoSprites();
   
   ImageAssets.unloadBuildings();
   
   TileCollision.useTileSetTwo();
   // The loop after this load writes tileMap[7][0] through tileMap[7][14]. It uses the field named
   // row as the second subscript, so tileMap[7] needs at least 15 entries.
   MapView.instance.load(levelNames[1]);
   // mark the whole of row 7 with tile value 500
   for ( row = 0; row < 15; row++ )
      TileCollision.tileMap[7][row] = 500;

   resetPlayerPosition();
   MapView.instance.updateView();


   Enemy.spawnCount = 0;

   Battle.sprites.writeIndex = 0;
   
   // 24 + 12 = 36 and 13 + 12 = 25. Each x gets one trail at row 0 and one at row 9.
   Battle.sprites.addTrail(24+12, 0, 6);
   Battle.sprites.addTrail(24+12, 9, 4);    
   
   Battle.sprites.addTrail(13+12, 0, 6);    
   Battle.sprites.addTrail(13+12, 9, 4);    
      
   // This large enemy goes into Battle.sprites, not indexedSprites. Apart from the list slot,
   // nothing shown keeps a reference to it.
   SpriteList list = Battle.sprites;
   Enemy enemy;
   (enemy = new Enemy()).initLarge(28, 2);
   // append to the ring buffer, wrapping around at capacity
   list.slots[list.writeIndex] = enemy;
   list.writeIndex++;
   if (list.writeIndex >= list.capacity)
   {
      list.writeIndex = 0;
   }
   
   Battle.sprites.addFlash(50, 4, 0);
   Battle.sprites.addFlash(65, 4, 8);
   
      Enemy.spawnCount = 0;
   
      Battle.indexedSprites.writeIndex = 0;

      Battle.indexedSprites.addFlash(7, 179, 13);
      Battle.indexedSprites.addFlash(19, 181, 13);
      Battle.indexedSprites.addFlash(19, 183, 13);
      Battle.indexedSprites.addFlash(19, 185, 13);
      Battle.indexedSprites.addFlash(19, 188, 13);
      Battle.indexedSprites.addFlash(19, 190, 13);
      Battle.indexedSprites.addFlash(19, 193, 13);
      Battle.indexedSprites.addFlash(7, 194, 11);
      Battle.indexedSprites.addFlash(7, 196, 13);
      Battle.indexedSprites.addFlash(19, 196, 11);
      Battle.indexedSprites.addFlash(7, 196, 9);
      
      Battle.indexedSprites.addFlash(19, 181, 0);
      Battle.indexedSprites.addFlash(19, 184, 0);
      Battle.indexedSprites.addFlash(19, 186, 0);
      Battle.indexedSprites.addFlash(7, 189, 0);
      Battle.indexedSprites.addFlash(19, 191, 0);
      Battle.indexedSprites.addFlash(19, 189, 0);
      Battle.indexedSprites.addFlash(19, 191, 0);
      Battle.indexedSprites.addFlash(19, 193, 0);
      Battle.indexedSprites.addFlash(7, 193, 2);
      
      Battle.indexedSprites.addFlash(18, 173, 0);
      Battle.indexedSprites.addFlash(18, 173, 2);
      
      Battle.indexedSprites.addFlash(16, 177, 0);
      Battle.indexedSprites.addFlash(17, 177, 0);
      Battle.indexedSprites.addFlash(16, 177, 4);
      Battle.indexedSprites.addFlash(16, 178, 4);
      
      Battle.indexedSprites.addFlash(18, 174, 2);
      
      Battle.indexedSprites.addFlash(16, 174, 0);
      Battle.indexedSprites.addFlash(16, 174, 1);
      Battle.indexedSprites.addFlash(16, 173, 13);
      Battle.indexedSprites.addFlash(18, 174, 11);
      Battle.indexedSprites.addFlash(18, 173, 9);
      Battle.indexedSprites.addFlash(18, 174, 8);
      Battle.indexedSprites.addFlash(18, 177, 11);
      Battle.indexedSprites.addFlash(16, 177, 9);
      Battle.indexedSprites.addFlash(16, 177, 10);
      Battle.indexedSprites.addFlash(18, 178, 10);
      Battle.indexedSprites.addFlash(16, 179, 0);
        
      Battle.indexedSprites.addBlast(170, 0, 6);
      Battle.indexedSprites.addBlast(170, 12, 4);
      Battle.indexedSprites.addSpark(181, 3);
      Battle.indexedSprites.addSpark(181, 10);
         
      Battle.indexedSprites.addFlash(44, 189, 3);
      Battle.indexedSprites.addFlash(4, 191, 3);
      Battle.indexedSprites.addFlash(4, 193, 3);
      
      Battle.indexedSprites.addFlash(4, 189, 10);
      Battle.indexedSprites.addFlash(4, 191, 10);
      Battle.indexedSprites.addFlash(4, 193, 10);
      
      Battle.indexedSprites.addFlash(19, 165, 0);
      Battle.indexedSprites.addFlash(19, 165, 2);
      Battle.indexedSprites.addFlash(19, 165, 4);
      
      Battle.indexedSprites.addFlash(1, 162, 1);
      Battle.indexedSprites.addFlash(1, 159, 1);
      Battle.indexedSprites.addFlash(1, 156, 1);
         
      Battle.indexedSprites.addFlash(19, 149, 0);
      Battle.indexedSprites.addFlash(19, 149, 2);
      Battle.indexedSprites.addFlash(19, 149, 4);
      
      Battle.indexedSprites.addFlash(19, 151, 0);
      Battle.indexedSprites.addFlash(19, 151, 2);
      Battle.indexedSprites.addFlash(19, 151, 4);
         
   Battle.indexedSprites.addBlast(145, 1);
   Battle.indexedSprites.addBlast(145, 4);
         
   Battle.indexedSprites.addSpark(141, 1);
   Battle.indexedSprites.addSpark(141, 4);
      
   Battle.indexedSprites.addFlash(19, 134, 0);
   Battle.indexedSprites.addFlash(19, 134, 2);
   Battle.indexedSprites.addFlash(7, 134, 4);
   Battle.indexedSprites.addSpark(164, 11);
   Battle.indexedSprites.addFlash(1, 132, 1);
      
   Battle.indexedSprites.addFlash(29, 123, 13);
   Battle.indexedSprites.addFlash(29, 128, 13);
   Battle.indexedSprites.addFlash(29, 126, 12);
   Battle.indexedSprites.addFlash(43, 124, 0);
   Battle.indexedSprites.addFlash(23, 127, 0);
   Battle.indexedSprites.addFlash(23, 121, 2);
   Battle.indexedSprites.addFlash(26, 153, 12);
   Battle.indexedSprites.addFlash(28, 142, 13);
   Battle.indexedSprites.addFlash(45, 112, 9);
   Battle.indexedSprites.addFlash(45, 95, 9);
   Battle.indexedSprites.addFlash(2, 105, 10);
      
   Battle.indexedSprites.addFlash(9, 109, 9);
   Battle.indexedSprites.addFlash(9, 109, 11);
   Battle.indexedSprites.addFlash(9, 109, 13);
   Battle.indexedSprites.addFlash(9, 101, 9);
   Battle.indexedSprites.addFlash(9, 101, 11);
   Battle.indexedSprites.addFlash(9, 101, 13);
   Battle.indexedSprites.addFlash(27, 102, 0);
      
   Battle.indexedSprites.addFlash(40, 114, 2);
   Battle.indexedSprites.addFlash(40, 115, 2);
   Battle.indexedSprites.addFlash(40, 117, 2);
   Battle.indexedSprites.addFlash(9, 117, 4);
   Battle.indexedSprites.addFlash(9, 117, 2);
   Battle.indexedSprites.addFlash(9, 117, 0);
   Battle.indexedSprites.addFlash(9, 115, 0);
   Battle.indexedSprites.addFlash(9, 113, 0);
   Battle.indexedSprites.addFlash(9, 94, 4);
   Battle.indexedSprites.addFlash(9, 94, 2);
   Battle.indexedSprites.addFlash(9, 94, 0);
   Battle.indexedSprites.addFlash(9, 96, 0);
   Battle.indexedSprites.addFlash(39, 97, 3);
   Battle.indexedSprites.addFlash(9, 98, 0);
   Battle.indexedSprites.addFlash(38, 106, 9);
         
   Battle.indexedSprites.addBlast(90, 1);
   Battle.indexedSprites.addBlast(90, 4);
   Battle.indexedSprites.addBlast(90, 9);
   Battle.indexedSprites.addBlast(90, 12);

   // Kind 47 traces a border here. It runs along x 73–88 on row 0 and down columns 73 and 88 to
   // row 5. Row 5 is filled only at x 73–74, 80–81 and 87–88. The next block repeats the shape on
   // rows 9–14.
   Battle.indexedSprites.addFlash(47, 87, 5);
   Battle.indexedSprites.addFlash(47, 88, 5);
   Battle.indexedSprites.addFlash(47, 88, 4);
   Battle.indexedSprites.addFlash(47, 88, 3);
   Battle.indexedSprites.addFlash(47, 88, 2);
   Battle.indexedSprites.addFlash(47, 88, 1);
   Battle.indexedSprites.addFlash(47, 88, 0);
   Battle.indexedSprites.addFlash(47, 87, 0);
   Battle.indexedSprites.addFlash(47, 86, 0);
   Battle.indexedSprites.addFlash(47, 85, 0);
   Battle.indexedSprites.addFlash(47, 84, 0);
   Battle.indexedSprites.addFlash(47, 83, 0);
   Battle.indexedSprites.addFlash(47, 82, 0);
   Battle.indexedSprites.addFlash(47, 81, 0);
   Battle.indexedSprites.addFlash(47, 80, 0);
   Battle.indexedSprites.addFlash(47, 79, 0);
   Battle.indexedSprites.addFlash(47, 78, 0);
   Battle.indexedSprites.addFlash(47, 77, 0);
   Battle.indexedSprites.addFlash(47, 76, 0);
   Battle.indexedSprites.addFlash(47, 75, 0);
   Battle.indexedSprites.addFlash(47, 74, 0);
   Battle.indexedSprites.addFlash(47, 73, 0);
   Battle.indexedSprites.addFlash(47, 73, 1);
   Battle.indexedSprites.addFlash(47, 73, 2);
   Battle.indexedSprites.addFlash(47, 73, 3);
   Battle.indexedSprites.addFlash(47, 73, 4);
   Battle.indexedSprites.addFlash(47, 73, 5);
   Battle.indexedSprites.addFlash(47, 74, 5);
   Battle.indexedSprites.addFlash(47, 80, 5);
   Battle.indexedSprites.addFlash(47, 81, 5);
   Battle.indexedSprites.addBlast(80, 2);

   Battle.indexedSprites.addFlash(47, 87, 9);
   Battle.indexedSprites.addFlash(47, 88, 9);
   Battle.indexedSprites.addFlash(47, 88, 10);
   Battle.indexedSprites.addFlash(47, 88, 11);
   Battle.indexedSprites.addFlash(47, 88, 12);
   Battle.indexedSprites.addFlash(47, 88, 13);
   Battle.indexedSprites.addFlash(47, 88, 14);
   Battle.indexedSprites.addFlash(47, 87, 14);
   Battle.indexedSprites.addFlash(47, 86, 14);
   Battle.indexedSprites.addFlash(47, 85, 14);
   Battle.indexedSprites.addFlash(47, 84, 14);
   Battle.indexedSprites.addFlash(47, 83, 14);
   Battle.indexedSprites.addFlash(47, 82, 14);
   Battle.indexedSprites.addFlash(47, 81, 14);
   Battle.indexedSprites.addFlash(47, 80, 14);
   Battle.indexedSprites.addFlash(47, 79, 14);
   Battle.indexedSprites.addFlash(47, 78, 14);
   Battle.indexedSprites.addFlash(47, 77, 14);
   Battle.indexedSprites.addFlash(47, 76, 14);
   Battle.indexedSprites.addFlash(47, 75, 14);
   Battle.indexedSprites.addFlash(47, 74, 14);
   Battle.indexedSprites.addFlash(47, 73, 14);
   Battle.indexedSprites.addFlash(47, 73, 13);
   Battle.indexedSprites.addFlash(47, 73, 12);
   Battle.indexedSprites.addFlash(47, 73, 11);
   Battle.indexedSprites.addFlash(47, 73, 10);
   Battle.indexedSprites.addFlash(47, 73, 9);
   Battle.indexedSprites.addFlash(47, 74, 9);
   Battle.indexedSprites.addFlash(47, 80, 9);
   Battle.indexedSprites.addFlash(47, 81, 9);
   Battle.indexedSprites.addBlast(80, 10);

   Battle.indexedSprites.addFlash(42, 87, 1);
   Battle.indexedSprites.addFlash(42, 86, 1);
   Battle.indexedSprites.addFlash(42, 85, 1);
   Battle.indexedSprites.addFlash(42, 84, 1);
   Battle.indexedSprites.addFlash(42, 87, 3);
   Battle.indexedSprites.addFlash(42, 86, 3);
   Battle.indexedSprites.addFlash(42, 74, 1);
   Battle.indexedSprites.addFlash(42, 75, 1);
   Battle.indexedSprites.addFlash(42, 76, 1);
   Battle.indexedSprites.addFlash(42, 77, 1);
   Battle.indexedSprites.addFlash(42, 74, 3);
   Battle.indexedSprites.addFlash(42, 75, 3);
   Battle.indexedSprites.addFlash(42, 76, 3);
   Battle.indexedSprites.addFlash(42, 87, 12);
   Battle.indexedSprites.addFlash(42, 86, 12);
   Battle.indexedSprites.addFlash(42, 85, 12);
   Battle.indexedSprites.addFlash(42, 84, 12);
   Battle.indexedSprites.addFlash(42, 83, 12);
   Battle.indexedSprites.addFlash(42, 82, 12);
   Battle.indexedSprites.addFlash(42, 81, 12);
   Battle.indexedSprites.addFlash(42, 80, 12);
   Battle.indexedSprites.addFlash(42, 79, 12);
   Battle.indexedSprites.addFlash(42, 78, 12);
   Battle.indexedSprites.addFlash(42, 77, 12);
   Battle.indexedSprites.addFlash(42, 76, 12);
   Battle.indexedSprites.addFlash(42, 75, 12);
   Battle.indexedSprites.addFlash(38, 86, 10);
   Battle.indexedSprites.addFlash(38, 86, 11);

   Battle.indexedSprites.addBlast(63, 2, 8);
   Battle.indexedSprites.addBlast(63, 10);
   Battle.indexedSprites.addBlast(63, 12);

   Battle.indexedSprites.addFlash(48, 50, 1);
   Battle.indexedSprites.addFlash(48, 54, 1);
   Battle.indexedSprites.addFlash(48, 58, 1);
   Battle.indexedSprites.addFlash(48, 50, 10);
   Battle.indexedSprites.addFlash(48, 54, 10);
   Battle.indexedSprites.addFlash(48, 58, 10);

   Battle.indexedSprites.addDebris(38, 2);
   Battle.indexedSprites.addHit(39, 4);
   Battle.indexedSprites.addHit(38, 4);
   Battle.indexedSprites.addDebris(27, 2);
   Battle.indexedSprites.addHit(28, 4);
   Battle.indexedSprites.addHit(27, 4);
   Battle.indexedSprites.addHit(38, 10);
   Battle.indexedSprites.addHit(39, 10);
   Battle.indexedSprites.addDebris(38, 11);
   Battle.indexedSprites.addHit(27, 10);
   Battle.indexedSprites.addHit(28, 10);
   Battle.indexedSprites.addDebris(27, 11);

   Battle.indexedSprites.addFlash(19, 10, 0);
   Battle.indexedSprites.addFlash(19, 12, 0);
   Battle.indexedSprites.addFlash(19, 15, 0);
   Battle.indexedSprites.addFlash(19, 17, 0);
   Battle.indexedSprites.addFlash(19, 19, 0);
   Battle.indexedSprites.addFlash(19, 21, 0);
   Battle.indexedSprites.addFlash(19, 11, 13);
   Battle.indexedSprites.addFlash(19, 14, 13);
   Battle.indexedSprites.addFlash(19, 17, 13);
   Battle.indexedSprites.addFlash(19, 20, 13);
      
ProjectileManager.nextSlot = 0;
ProjectilePool.count = 0;

   ProjectileManager.fire(185, 7, 8, 0);
   ProjectileManager.fire(185, 9, 8, 1);

   ProjectileManager.fire(120, 0, 6, 2);
   ProjectileManager.fire(119, 13, 4, 3);
   
      ProjectileManager.fire(122, 8, 6, 1);
      ProjectileManager.fire(122, 10, 4, 0);
   
   ProjectileManager.fire(100, 6, 6, 2);
   ProjectileManager.fire(102, 7, 8, 3);
   
   ProjectileManager.fire(68, 1, 6, 3);
   ProjectileManager.fire(68, 13, 8, 3);
   
   ProjectileManager.fire(11, 5, 6, 0);
   ProjectileManager.fire(11, 7, 8, 1);
   ProjectileManager.fire(13, 5, 6, 2);
   ProjectileManager.fire(13, 7, 8, 3);
   
   ProjectileManager.fireBomb(5, 4, 4);
      
   // 24 + 28 = 52, the same x as the next spawn.
   ProjectilePool.spawn(24+28, 1, 6);
   ProjectilePool.spawn(52, 12, 4);

   ProjectilePool.spawn(155, 2, 4);
   
   ProjectilePool.spawn(145, 14, 8);
   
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

   final void loadLevelThree()
   {
      ValueCycle.instance.timer = 2;

      EffectPool.setCapacity(50);

      Resources2.loadLevelThreeAssets();
      Resources2.loadLevelThreeSprites();

      TileCollision.useTileSetThree();
      // The loops after this load set tile value 500 in four places: rows 12–16 across columns
      // 0–14, all of row 9, and columns 0–1 and 13–14 of rows 7–13. tileMap therefore needs at
      // least 17 rows of at least 15 entries, or Java throws ArrayIndexOutOfBoundsException. Rows
      // 12–13 at the edge columns are written twice with the same value.
      MapView.instance.load(levelNames[2]);      
      // mark blocks of tiles with tile value 500
      for ( row = 12; row < 17; row++ )
      {
         for ( col = 0; col < 15; col++ )
            TileCollision.tileMap[row][col] = 500;
      }
   
      // With rows 12–16 and the edge columns also marked, the only unmarked cells in rows 7–16 are
      // columns 2–12 of rows 7–8 and 10–11.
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
    
   
      // Level three places the player here instead of calling resetPlayerPosition. It starts at x
      // 16 * 9 = 144 instead of 16. The other two fields get the same values resetPlayerPosition
      // gives them.
      Game.instance.screenX = 16 * 9;
      Game.instance.screenY = Layout.screenHeight-16;
      Game.instance.worldX = 16 * 9;
      // Subtraction binds tighter than the shift, so this is (tilesAcross - 1) * 16. With 200
      // tiles across it gives 199 * 16 = 3184. The x values use the same factor of 16 (16 * 9 =
      // 144).
      Game.instance.worldY = MapView.instance.tilesAcross-1<<4;
      // Called only after all four coordinates are set, and before updateView.
      Game.instance.updateTile();
   
      MapView.instance.updateView();

      Enemy.spawnCount = 0;

      Battle.sprites.writeIndex = 0;      
      
      Battle.sprites.addFlash(54, 138, 3);
      Battle.sprites.addFlash(54, 138, 7);
   
      Battle.sprites.addFlash(54, 142, 3);
      Battle.sprites.addFlash(54, 142, 7);
   
      Battle.sprites.addFlash(55, 140, 3);
      Battle.sprites.addFlash(55, 140, 7);
      
      Battle.sprites.addFlash(55, 138, 5);
      Battle.sprites.addFlash(55, 142, 5);
      
      Battle.sprites.addFlash(56, 140, 5);
         
      Battle.sprites.addFlash(54, 47, 0);
      Battle.sprites.addFlash(54, 47, 13);   
   
      Battle.sprites.addFlash(54, 49, 0);
      Battle.sprites.addFlash(54, 49, 13);   
   
      Battle.sprites.addFlash(54, 54, 0);
      Battle.sprites.addFlash(54, 54, 13);
   
      Battle.sprites.addFlash(54, 56, 0);
      Battle.sprites.addFlash(54, 56, 13);    
   
      Battle.sprites.addFlash(55, 82, 9);
      Battle.sprites.addFlash(55, 82, 13);
         
      Battle.sprites.addFlash(54, 74, 9);
      Battle.sprites.addFlash(54, 74, 11);
      Battle.sprites.addFlash(54, 74, 13);
   
      // 24 + 169 = 193 and 24 + 155 = 179.
      Battle.sprites.addTrail(24 + 169 , 0, 2);
      Battle.sprites.addTrail(24 + 155 , 0, 2);   
      Battle.sprites.addTrail(163, 0, 8);
      Battle.sprites.addTrail(163, 9, 8);
      
      Battle.sprites.addFlash(60, 0, 2);
      Battle.sprites.addFlash(61, 14, 0);            
      Battle.sprites.addFlash(66, 14, 8);            
      
      Enemy.spawnCount = 0;
         
      Battle.indexedSprites.writeIndex = 0;         

      Battle.indexedSprites.addFlash(51, 105, 2);

      Battle.indexedSprites.addFlash(52, 76, 9);
      Battle.indexedSprites.addFlash(53, 50, 5);
   
      Battle.indexedSprites.addHit(195, 2);
      Battle.indexedSprites.addHit(195, 3);
      Battle.indexedSprites.addDebris(196, 2);
   
      Battle.indexedSprites.addHit(181, 2);
      Battle.indexedSprites.addHit(181, 3);
      Battle.indexedSprites.addDebris(182, 2);
   
      // 167 - 1 = 166 for both hits in this group and the next.
      Battle.indexedSprites.addHit(167-1, 2);
      Battle.indexedSprites.addHit(167-1, 3);
      Battle.indexedSprites.addDebris(164, 2);

      Battle.indexedSprites.addHit(167-1, 11);
      Battle.indexedSprites.addHit(167-1, 12);
      Battle.indexedSprites.addDebris(164, 11);

      Battle.indexedSprites.addFlash(2, 191, 7);
      Battle.indexedSprites.addFlash(1, 196, 7);
      Battle.indexedSprites.addFlash(2, 174, 10);
      Battle.indexedSprites.addFlash(1, 179, 10);
      Battle.indexedSprites.addFlash(1, 181, 10);
      Battle.indexedSprites.addFlash(2, 184, 10);

      Battle.indexedSprites.addFlash(0, 148, 0);
      Battle.indexedSprites.addFlash(0, 148, 3);
      Battle.indexedSprites.addFlash(0, 151, 0);
      Battle.indexedSprites.addFlash(0, 151, 3);
      Battle.indexedSprites.addFlash(0, 154, 0);
      Battle.indexedSprites.addFlash(0, 154, 3);
      Battle.indexedSprites.addFlash(0, 157, 0);
      Battle.indexedSprites.addFlash(0, 157, 3);
      Battle.indexedSprites.addFlash(1, 153, 10);
      Battle.indexedSprites.addFlash(1, 155, 10);
      Battle.indexedSprites.addFlash(1, 157, 10);
      Battle.indexedSprites.addFlash(2, 148, 10);

      Battle.indexedSprites.addBlast(137, 12);
      Battle.indexedSprites.addBlast(143, 12);

      Battle.indexedSprites.addFlash(19, 119, 13);
      Battle.indexedSprites.addFlash(19, 121, 13);
      Battle.indexedSprites.addFlash(19, 124, 13);
      Battle.indexedSprites.addFlash(19, 126, 13);
      Battle.indexedSprites.addFlash(19, 128, 13);
      Battle.indexedSprites.addFlash(19, 131, 13);

      Battle.indexedSprites.addFlash(19, 57, 3);
      Battle.indexedSprites.addFlash(19, 59, 3);
      Battle.indexedSprites.addFlash(19, 61, 3);
      Battle.indexedSprites.addFlash(19, 63, 3);
      Battle.indexedSprites.addFlash(19, 65, 3);
      Battle.indexedSprites.addFlash(19, 67, 3);
      Battle.indexedSprites.addFlash(19, 57, 10);
      Battle.indexedSprites.addFlash(19, 59, 10);
      Battle.indexedSprites.addFlash(19, 61, 10);
      Battle.indexedSprites.addFlash(19, 63, 10);
      Battle.indexedSprites.addFlash(19, 65, 10);
      Battle.indexedSprites.addFlash(19, 67, 10);

      Battle.indexedSprites.addFlash(19, 17, 3);
      Battle.indexedSprites.addFlash(19, 19, 3);
      Battle.indexedSprites.addFlash(19, 23, 3);
      Battle.indexedSprites.addFlash(19, 25, 3);
      Battle.indexedSprites.addFlash(19, 29, 3);
      Battle.indexedSprites.addFlash(19, 31, 3);
      Battle.indexedSprites.addFlash(19, 35, 3);
      Battle.indexedSprites.addFlash(19, 37, 3);
      Battle.indexedSprites.addFlash(19, 41, 3);
      Battle.indexedSprites.addFlash(19, 43, 3);
      Battle.indexedSprites.addFlash(19, 17, 10);
      Battle.indexedSprites.addFlash(19, 19, 10);
      Battle.indexedSprites.addFlash(19, 23, 10);
      Battle.indexedSprites.addFlash(19, 25, 10);
      Battle.indexedSprites.addFlash(19, 29, 10);
      Battle.indexedSprites.addFlash(19, 31, 10);
      Battle.indexedSprites.addFlash(19, 35, 10);
      Battle.indexedSprites.addFlash(19, 37, 10);
      Battle.indexedSprites.addFlash(19, 41, 10);
      Battle.indexedSprites.addFlash(19, 43, 10);

      Battle.indexedSprites.addFlash(57, 59, 0);
      Battle.indexedSprites.addFlash(57, 63, 0);
      Battle.indexedSprites.addFlash(57, 67, 0);
      Battle.indexedSprites.addFlash(58, 59, 12);
      Battle.indexedSprites.addFlash(58, 63, 12);
      Battle.indexedSprites.addFlash(58, 67, 12);
   
      Battle.indexedSprites.addFlash(57, 19, 0);
      Battle.indexedSprites.addFlash(57, 23, 0);
      Battle.indexedSprites.addFlash(58, 27, 0);
   
      Battle.indexedSprites.addBlast(31, 0, 6);
   
      Battle.indexedSprites.addFlash(57, 35, 0);
      Battle.indexedSprites.addFlash(57, 39, 0);
      Battle.indexedSprites.addFlash(58, 43, 0);
   
      Battle.indexedSprites.addFlash(58, 19, 12);
      Battle.indexedSprites.addFlash(58, 23, 12);
      Battle.indexedSprites.addFlash(57, 27, 12);
      
      Battle.indexedSprites.addBlast(31, 12, 4);
   
      Battle.indexedSprites.addFlash(58, 35, 12);
      Battle.indexedSprites.addFlash(58, 39, 12);
      Battle.indexedSprites.addFlash(57, 43, 12);
   
      Battle.indexedSprites.addFlash(15, 188, 5);
      Battle.indexedSprites.addFlash(19, 172, 4);
      Battle.indexedSprites.addFlash(19, 175, 4);
      Battle.indexedSprites.addFlash(19, 178, 4);
      Battle.indexedSprites.addFlash(19, 182, 4);
      Battle.indexedSprites.addFlash(19, 185, 4);
      Battle.indexedSprites.addSpark(107, 12);

      Battle.indexedSprites.addFlash(59, 115, 0);
      Battle.indexedSprites.addFlash(59, 119, 0);
      Battle.indexedSprites.addFlash(59, 123, 0);
      Battle.indexedSprites.addFlash(59, 127, 0);
      Battle.indexedSprites.addFlash(59, 131, 0);

      Battle.indexedSprites.addFlash(19, 113, 5);
      Battle.indexedSprites.addFlash(19, 115, 5);
      Battle.indexedSprites.addFlash(19, 118, 5);
      Battle.indexedSprites.addFlash(19, 120, 5);
      Battle.indexedSprites.addFlash(19, 123, 5);
      Battle.indexedSprites.addFlash(19, 125, 5);
      Battle.indexedSprites.addFlash(19, 128, 5);
      Battle.indexedSprites.addFlash(19, 130, 5);

      Battle.indexedSprites.addFlash(37, 85, 12);
      Battle.indexedSprites.addFlash(37, 87, 12);
      Battle.indexedSprites.addFlash(37, 90, 12);
      Battle.indexedSprites.addFlash(37, 92, 12);
      Battle.indexedSprites.addFlash(37, 94, 12);
      Battle.indexedSprites.addFlash(37, 96, 12);
      Battle.indexedSprites.addFlash(37, 100, 12);
      Battle.indexedSprites.addFlash(37, 102, 12);

      Battle.indexedSprites.addFlash(7, 101, 3);
      Battle.indexedSprites.addFlash(7, 101, 5);
      Battle.indexedSprites.addFlash(7, 101, 7);
      Battle.indexedSprites.addFlash(7, 106, 2);

      // Kind 47 traces a path. It runs down column 100 over rows 2–7, along row 2 back to x 97 and
      // up to row 0. It then goes along row 0 to x 92, down column 92 to row 7, and ends at (93,
      // 7).
      Battle.indexedSprites.addFlash(47, 100, 2);
      Battle.indexedSprites.addFlash(47, 100, 3);
      Battle.indexedSprites.addFlash(47, 100, 4);
      Battle.indexedSprites.addFlash(47, 100, 5);
      Battle.indexedSprites.addFlash(47, 100, 6);
      Battle.indexedSprites.addFlash(47, 100, 7);
      Battle.indexedSprites.addFlash(47, 99, 2);
      Battle.indexedSprites.addFlash(47, 98, 2);
      Battle.indexedSprites.addFlash(47, 97, 2);
      Battle.indexedSprites.addFlash(47, 97, 1);
      Battle.indexedSprites.addFlash(47, 97, 0);
      Battle.indexedSprites.addFlash(47, 96, 0);
      Battle.indexedSprites.addFlash(47, 95, 0);
      Battle.indexedSprites.addFlash(47, 94, 0);
      Battle.indexedSprites.addFlash(47, 93, 0);
      Battle.indexedSprites.addFlash(47, 92, 0);
      Battle.indexedSprites.addFlash(47, 92, 1);
      Battle.indexedSprites.addFlash(47, 92, 2);
      Battle.indexedSprites.addFlash(47, 92, 3);
      Battle.indexedSprites.addFlash(47, 92, 4);
      Battle.indexedSprites.addFlash(47, 92, 5);
      Battle.indexedSprites.addFlash(47, 92, 6);
      Battle.indexedSprites.addFlash(47, 92, 7);
      Battle.indexedSprites.addFlash(47, 93, 7);

      Battle.indexedSprites.addFlash(42, 93, 1);
      Battle.indexedSprites.addFlash(42, 94, 1);
      Battle.indexedSprites.addFlash(42, 95, 1);
      Battle.indexedSprites.addFlash(42, 96, 1);
      Battle.indexedSprites.addFlash(42, 95, 3);
      Battle.indexedSprites.addFlash(42, 96, 3);
      Battle.indexedSprites.addFlash(42, 97, 3);
      Battle.indexedSprites.addFlash(42, 98, 3);
      Battle.indexedSprites.addFlash(42, 99, 3);
      Battle.indexedSprites.addFlash(42, 98, 5);
      Battle.indexedSprites.addFlash(42, 99, 5);

      Battle.indexedSprites.addFlash(48, 82, 1);
      Battle.indexedSprites.addFlash(48, 85, 1);
      Battle.indexedSprites.addFlash(48, 88, 1);

      Battle.indexedSprites.addFlash(47, 74, 1);
      Battle.indexedSprites.addFlash(47, 74, 2);
      Battle.indexedSprites.addFlash(47, 74, 3);
      Battle.indexedSprites.addFlash(47, 74, 4);
      Battle.indexedSprites.addFlash(47, 74, 0);
      Battle.indexedSprites.addFlash(47, 75, 0);
      Battle.indexedSprites.addFlash(47, 76, 0);
      Battle.indexedSprites.addFlash(47, 77, 0);
      Battle.indexedSprites.addFlash(47, 78, 0);
      Battle.indexedSprites.addFlash(47, 79, 0);
      Battle.indexedSprites.addFlash(47, 80, 0);
      Battle.indexedSprites.addFlash(47, 81, 0);
      Battle.indexedSprites.addFlash(47, 81, 1);
      Battle.indexedSprites.addFlash(47, 81, 2);
      Battle.indexedSprites.addFlash(47, 81, 3);
      Battle.indexedSprites.addFlash(47, 81, 4);

      Battle.indexedSprites.addFlash(40, 75, 1);
      Battle.indexedSprites.addFlash(40, 76, 1);
      Battle.indexedSprites.addFlash(40, 77, 1);
      Battle.indexedSprites.addFlash(40, 78, 1);
      Battle.indexedSprites.addFlash(40, 79, 1);
      Battle.indexedSprites.addFlash(40, 80, 1);
      Battle.indexedSprites.addFlash(40, 75, 3);
      Battle.indexedSprites.addFlash(40, 76, 3);

      Battle.indexedSprites.addSpark(87, 5);
      Battle.indexedSprites.addSpark(90, 5);
      Battle.indexedSprites.addSpark(87, 7);
      Battle.indexedSprites.addSpark(90, 7);

      Battle.indexedSprites.addFlash(39, 83, 11);
      Battle.indexedSprites.addFlash(38, 25, 6);
      Battle.indexedSprites.addFlash(38, 39, 8);
      Battle.indexedSprites.addFlash(40, 72, 12);
      Battle.indexedSprites.addFlash(41, 57, 6);
      Battle.indexedSprites.addFlash(40, 17, 2);
      Battle.indexedSprites.addFlash(34, 96, 6);
      Battle.indexedSprites.addFlash(34, 79, 4);
      Battle.indexedSprites.addSpark(113, 7);
         
         ProjectileManager.nextSlot=0;
         ProjectilePool.count = 0;
      
         // Only this level resets EnemyTankPool.count, just before its one EnemyTankPool.spawn
         // call.
         EnemyTankPool.count = 0;
         
         ProjectileManager.fire(175, 7, 8, 2);
         ProjectileManager.fire(189, 12, 4, 3);
         ProjectileManager.fire(159, 12, 8, 2);
            
         ProjectileManager.fire(136, 1, 6, 2);
         ProjectileManager.fire(145, 10, 4, 3);
         
         ProjectileManager.fire(121, 9, 6, 2);
         ProjectileManager.fire(124, 9, 4, 3);
      
         ProjectileManager.fire(105, 11, 8, 3);
      
         ProjectileManager.fire(75, 7, 8, 3 );
            
         ProjectileManager.fire(29, 6, 8, 3 );
         ProjectileManager.fire(27, 8, 8, 3 );
            
      ProjectilePool.spawn(118, 3, 4);
      // 131 - 3 = 128.
      ProjectilePool.spawn(131-3, 3, 8);              
      
      ProjectilePool.spawn(81, 1, 8);
      ProjectilePool.spawn(81, 12, 8);
      
      ProjectilePool.spawn(52, 1, 8);
      ProjectilePool.spawn(52, 12, 8);

      EnemyTankPool.spawn(23, 71);
      ProjectileManager.fireBurst(10, 3, 2);
      
      ItemList.addItem(144, 13, 3);
      ItemList.addItem(138, 13, 0);
      
      ItemList.addItem(114, 8, 1);
      ItemList.addItem(88, 6, 0);
   }
   /**
    * Start position shared by levels one and two. x is 16 on screen and in the world. y is screen
    * height - 16 on screen and (tilesAcross - 1) * 16 in the world. updateTile runs last, after
    * all four are set.
    */
   private static  void resetPlayerPosition()
   {
      Game.instance.screenX = 16;
      Game.instance.screenY = Layout.screenHeight-16;
      Game.instance.worldX = 16;
      // Same precedence as in loadLevelThree: (tilesAcross - 1) << 4. With 100 tiles across this
      // is 99 * 16 = 1584.
      Game.instance.worldY = MapView.instance.tilesAcross-1<<4;
      Game.instance.updateTile();
   }
}
