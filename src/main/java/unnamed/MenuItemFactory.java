/*
 * Turns an integer menu item id into a ready SpriteImage in one of two visual states:
 * buildStandardItem and buildAlternateItem each switch on the id and return a newly built sprite,
 * a shared placeholder, or null for an id they do not list. Most entries use one of three layouts:
 * a small tile from UiFactory.createOnIcon or createOffIcon with a picture above a caption, a wide
 * panel from createTitlePanel or createPlainPanel with a caption at (30, 20) and an icon to its
 * right, or a long button sized from ImageAssets.buttonSlice. The class keeps no state of its own.
 * Both methods read static ImageAssets and ParseTables fields, which must be loaded before the
 * first call.
 */
package unnamed;

/**
 * Declared abstract with only static methods, so it cannot be created with new directly. Callers
 * reach it as MenuItemFactory.buildStandardItem or MenuItemFactory.buildAlternateItem and pass an
 * id.
 */
public abstract class MenuItemFactory {
    /**
     * Builds the standard-state sprite for one id. Each branch returns at once, so no case falls
     * into the next except where two labels share one body (300 and 301). Tiles place the picture
     * with addCentered or addScaledCentered at a vertical offset, put the caption in
     * ParseTables.smallWhite at offset 110, and finish with asSprite. Panels and buttons use
     * addChild with explicit x and y instead. An unlisted id yields null, so a caller must check
     * the result before drawing or storing it.
     */
    public static SpriteImage buildStandardItem (int itemId) {
        // Holds the finished sprite in the cases that assign before returning. Cases that return
        // the builder chain directly skip it, and the value handed back is built the same way
        // either way.
        SpriteImage asSprite;
        // Java picks the branch by matching the value, so the scattered order of the cases below
        // does not change which branch runs. Each id may appear only once in this switch, because
        // the compiler rejects a duplicate case label; check for an existing case before adding an
        // id.
        switch (itemId) {
            // Baseline tile layout: the rectangle icon is centered at offset 30 and the word
            // "rectangle" at offset 110, on the on-state tile background. Only ids 88 and 86 use a
            // different caption offset in this method, so tile captions share one height.
            case 41:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.rectangleIcon, 30)
                    .addCentered(new TextElement("rectangle", ParseTables.smallWhite), 110)
                    .asSprite();
                // Returning straight from the case means no break is needed. Adding code after a
                // return in a case would not compile, because the statement would be unreachable.
                return asSprite;
            // The circle icon sits at offset 20, ten units higher than the rectangle's 30. The
            // caption stays at 110, so only the picture moves between these two tiles.
            case 42:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.circleIcon, 20)
                    .addCentered(new TextElement("circle", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The polygon tile repeats the rectangle layout exactly (30 and 110) with its own icon
            // and caption. Changing either number here affects only this tile.
            case 43:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.polygonIcon, 30)
                    .addCentered(new TextElement("polygon", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The free-text tile centers textIcon at 35. The same textIcon also appears in tile 93
            // (offset 30) and panel 79 (at 290, 10), so replacing that asset in ImageAssets
            // changes all three items at once.
            case 44:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.textIcon, 35)
                    .addCentered(new TextElement("free text", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The arc tile uses the common 30 and 110 offsets. The id sits inside the 41 to 46 run
            // of shape tiles, next to panel 40 below.
            case 45:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.arcIcon, 30)
                    .addCentered(new TextElement("arc", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The text-box tile uses offset 35 like the free-text tile, but it takes a separate
            // textBoxIcon asset, so the two can be changed independently.
            case 46:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.textBoxIcon, 35)
                    .addCentered(new TextElement("text box", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Panel layout: createTitlePanel supplies the background, and addChild places each
            // child at an explicit x, y rather than centering it. Here the caption goes at (30,
            // 20) and shapeIcon at (300, 5). This TextElement gets no font argument, so it uses
            // TextElement's own default, unlike the bigWhite captions of the 400 and 4000 panels
            // further down.
            case 40:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("shape"), 30, 20)
                    .addChild(ImageAssets.shapeIcon, 300, 5)
                    .asSprite();
            // Ids 71 to 74 and 77 are tiles kept together in the code but not in numeric order.
            // Their matching cases in buildAlternateItem use the same icons and offsets, so keep
            // both methods in step when editing one.
            case 72:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.balloonIcon, 30)
                    .addCentered(new TextElement("balloon", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The h-arrow tile is centered at 30, while the v-arrow tile (77) uses 20. That is the
            // only difference in layout between the two arrow tiles.
            case 71:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.hArrowIcon, 30)
                    .addCentered(new TextElement("h-arrow", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The heart tile here uses heartIcon. A separate image tile, id 170, uses heartImage
            // with the same caption text, so two different ids both show "heart".
            case 73:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.heartIcon, 30)
                    .addCentered(new TextElement("heart", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Id 74 reuses addIcon at offset 20. The same asset is placed at (310, 0) in panel 70
            // and centered at 30 for ids 300 and 301, so a new picture for one of them needs its
            // own asset field.
            case 74:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.addIcon, 20)
                    .addCentered(new TextElement("add", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The v-arrow tile follows 74 in the code although its id is 77. The ids 75 and 76
            // have no case in either method and fall to default.
            case 77:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.vArrowIcon, 20)
                    .addCentered(new TextElement("v-arrow", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The my-templates panel puts addIcon at (310, 0). A y of 0 is the panel's top edge,
            // and 310 sits it ten units further right than the usual 300 used by most panels.
            case 70:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("my templates"), 30, 20)
                    .addChild(ImageAssets.addIcon, 310, 0)
                    .asSprite();
            // Color and move (86) are the only tiles here whose caption sits at 120 rather than
            // 110. Their icons use offset 20, so the gap between icon and caption is 100 units
            // instead of the usual 80.
            case 88:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.colorIcon, 20)
                    .addCentered(new TextElement("color", ParseTables.smallWhite), 120)
                    .asSprite();
                return asSprite;
            // The resize tile uses the common 30 and 110 offsets. It belongs to the property ids
            // 83 to 97 that are spread through the switch.
            case 87:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.resizeIcon, 30)
                    .addCentered(new TextElement("resize", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The angles icon is centered at 50, the largest offset among the addCentered tiles.
            // With the caption at 110, the picture ends up 60 units above it.
            case 96:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.anglesIcon, 50)
                    .addCentered(new TextElement("angles", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The flip tile repeats the 30 and 110 layout. Together with angles (96) it closes the
            // run of property tiles before the sound ids.
            case 97:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.flipIcon, 30)
                    .addCentered(new TextElement("flip", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Ids 300 and 301 share one body, so both build the same "sound" tile with addIcon at
            // 30. In buildAlternateItem the two ids have separate bodies, and id 300 is captioned
            // "mute" there, so id 300 reads "sound" in this state and "mute" in the other.
            case 300:
            case 301:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.addIcon, 30)
                    .addCentered(new TextElement("sound", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Ids 51 to 57 all reuse soundEffectIcon at offset 30 and differ only in their caption
            // text. The caption is the only thing that tells these tiles apart.
            case 51:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("laugh", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Same sound tile as 51 with a different caption. The ids 54 to 57 follow 51 in the
            // code, while 52 and 53 come after the explode tile.
            case 54:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("sching1", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 55:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("sching2", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Both effect tiles, 56 and 57, keep the shared sound icon. Giving one a distinct
            // picture means adding a new ImageAssets field and using it here and in the matching
            // alternate case.
            case 56:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("effect1", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 57:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("effect2", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Animated effects show one frame taken from a frame array: explodeFrames[5] here,
            // then ideaFrames[5], bloodFrames[3] and lightningFrames[8] below. Each index needs a
            // long enough array; for example explodeFrames needs at least 6 entries, or this line
            // throws ArrayIndexOutOfBoundsException. A null array field throws
            // NullPointerException instead. The 0.5f passed with offset 10 is the extra float that
            // addScaledCentered takes.
            case 11:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.explodeFrames[5], 10, 0.5f)
                    .addCentered(new TextElement("explode", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Flash and airburst (52) are sound tiles placed after the explode tile. They use the
            // same soundEffectIcon layout as 51 to 57.
            case 53:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("flash", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 52:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("airburst", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The idea tile takes frame 5 of ideaFrames with offset 15 and the 0.5f factor, so
            // ideaFrames must hold at least 6 frames.
            case 12:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.ideaFrames[5], 15, 0.5f)
                    .addCentered(new TextElement("idea", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Blood uses frame 3, so bloodFrames needs at least 4 entries. It goes through
            // addCentered, which takes no float factor, unlike the three other frame tiles next to
            // it.
            case 14:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.bloodFrames[3], 20)
                    .addCentered(new TextElement("blood", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Lightning takes frame 8, so lightningFrames must hold at least 9 entries. It uses
            // offset 30 and the same 0.5f as explode and idea.
            case 13:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.lightningFrames[8], 30, 0.5f)
                    .addCentered(new TextElement("lightning", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Ids 15 to 17 each take frame 0 of a different character frame array, with offset 25
            // and a 0.4f factor. Index 0 only needs each array to be non-empty. The captions end
            // in F, L and R, matching the front, left and right arrays.
            case 15:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.billyFrontFrames[0], 25, 0.4f)
                    .addCentered(new TextElement("Billy F", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 16:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.billyLeftFrames[0], 25, 0.4f)
                    .addCentered(new TextElement("Billy L", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 17:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.billyRightFrames[0], 25, 0.4f)
                    .addCentered(new TextElement("Billy R", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Ids 50, 60, 80 and 81 are panels built like 40, with a default-font caption at (30,
            // 20). Each places its own icon, mostly at (300, 5).
            case 50:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("audio clip"), 30, 20)
                    .addChild(ImageAssets.audioClipIcon, 300, 5)
                    .asSprite();
            case 60:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("image"), 30, 20)
                    .addChild(ImageAssets.imageIcon, 300, 5)
                    .asSprite();
            // The object panel reuses shapeIcon, the same picture as panel 40, but at (290, 6)
            // instead of (300, 5).
            case 80:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("object"), 30, 20)
                    .addChild(ImageAssets.shapeIcon, 290, 6)
                    .asSprite();
            // Special effects places its icon at (320, 10), further right than the other panels in
            // this group, with a caption longer than most.
            case 81:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("special effects"), 30, 20)
                    .addChild(ImageAssets.specialEffectsIcon, 320, 10)
                    .asSprite();
            // Ids 83 to 94 are property tiles. Most center their icon at 30; visible here and move
            // (86) use 20.
            case 91:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.visibleIcon, 20)
                    .addCentered(new TextElement("visible", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 85:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.trailsIcon, 30)
                    .addCentered(new TextElement("trails", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 84:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.normalIcon, 30)
                    .addCentered(new TextElement("normal", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Move is the second tile with its caption at 120. Moving it back to 110 would set it
            // apart from the color tile it was laid out with.
            case 86:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.moveIcon, 20)
                    .addCentered(new TextElement("move", ParseTables.smallWhite), 120)
                    .asSprite();
                return asSprite;
            // The path tile is the only property tile that passes a float factor, 0.8f, and it
            // centers its picture at 60. That leaves the picture 50 units above the caption at
            // 110.
            case 89:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.pathIcon, 60, 0.8f)
                    .addCentered(new TextElement("path", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 83:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.maskIcon, 30)
                    .addCentered(new TextElement("mask", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 90:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.opacityIcon, 30)
                    .addCentered(new TextElement("opacity", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 92:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.scaleIcon, 30)
                    .addCentered(new TextElement("scale", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The z-order tile closes this run of property tiles. Its standard and alternate
            // versions share the zOrderIcon asset and offsets.
            case 94:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.zOrderIcon, 30)
                    .addCentered(new TextElement("z-order", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The text panel puts textIcon at (290, 10), while tile 93 centers the same icon at
            // 30. Both captions read "text", so the layout is what tells them apart.
            case 79:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("text"), 30, 20)
                    .addChild(ImageAssets.textIcon, 290, 10)
                    .asSprite();
            case 93:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.textIcon, 30)
                    .addCentered(new TextElement("text", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The animation panel and the repeat tile (95) both use animationIcon. The panel
            // places it at (300, 5), the tile centers it at 30.
            case 10:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("animation"), 30, 20)
                    .addChild(ImageAssets.animationIcon, 300, 5)
                    .asSprite();
            case 95:
                asSprite = UiFactory.createOnIcon()
                    .addCentered(ImageAssets.animationIcon, 30)
                    .addCentered(new TextElement("repeat", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The playback-rate panel puts its icon at (335, 17), the furthest right and one of
            // the lowest placements among the panels.
            case 82:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("playback rate"), 30, 20)
                    .addChild(ImageAssets.playbackRateIcon, 335, 17)
                    .asSprite();
            // Ids 30 and 20 return ImageAssets.placeholderItem itself, the same object on every
            // call and from both methods, while the other cases build a new sprite each time. Any
            // change a caller makes to that returned sprite is seen wherever the field is used,
            // and the result is null if ImageAssets has not set the field.
            case 30: return ImageAssets.placeholderItem;
            case 20: return ImageAssets.placeholderItem;
            // Ids 160 to 171 are image tiles that all go through addScaledCentered. The factor is
            // set per image, from 0.17f for info up to 1 for saw and head, and the offset ranges
            // from 22 to 40.
            case 160:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.needleImage, 30, 0.9f)
                    .addCentered(new TextElement("needle", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 161:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.stopImage, 30, 0.4f)
                    .addCentered(new TextElement("stop", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 162:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.nuclearImage, 25, 0.65f)
                    .addCentered(new TextElement("nuclear", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 163:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.penImage, 22, 0.3f)
                    .addCentered(new TextElement("pen", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The saw and head (168) tiles pass the int literal 1 where the other calls pass float
            // literals. For a float parameter, Java widens it to 1.0f.
            case 164:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.sawImage, 22, 1)
                    .addCentered(new TextElement("saw", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 165:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.sawIvImage, 33, 0.8f)
                    .addCentered(new TextElement("Saw IV", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 166:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.surgeryImage, 33, 0.3f)
                    .addCentered(new TextElement("surgery", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The info image uses the smallest factor, 0.17f, together with the largest offset in
            // this group, 40.
            case 167:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.infoImage, 40, 0.17f)
                    .addCentered(new TextElement("info", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 168:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.headImage, 28, 1)
                    .addCentered(new TextElement("head", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 169:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.magnifyImage, 30, 0.3f)
                    .addCentered(new TextElement("magnify", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // This heart tile uses heartImage at 0.55f, a different asset from heartIcon in tile
            // 73, although both tiles are captioned "heart".
            case 170:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.heartImage, 30, 0.55f)
                    .addCentered(new TextElement("heart", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 171:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.bullseyeImage, 25, 0.5f)
                    .addCentered(new TextElement("bullseye", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // This case returns the chain directly instead of assigning it first. It also uses
            // addCentered without a factor, while its neighbour 67 scales torture1Image by 0.9f.
            case 68:
                return UiFactory.createOnIcon()
                    .addCentered(ImageAssets.torture2Image, 25)
                    .addCentered(new TextElement("torture2", ParseTables.smallWhite), 110)
                    .asSprite();
            case 67:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.torture1Image, 30, 0.9f)
                    .addCentered(new TextElement("torture1", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Panels 200 and 201 hold only a caption and no icon. 200 uses TextElement's default
            // font, while 201 passes ParseTables.bigBlack, the same font the alternate panels use.
            case 200:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("new object"), 30, 20)
                    .asSprite();
            case 201:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("user objects", ParseTables.bigBlack), 30, 20)
                    .asSprite();
            // Ids 61 to 66 and 69 are more image tiles. The logo tile at 62 is centered at offset
            // 5, the smallest offset of any tile, which places it nearest the top of the tile.
            case 61:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.billyImage, 26, 0.45f)
                    .addCentered(new TextElement("Billy", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 62:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.valvaliaLogo, 5, 0.7f)
                    .addCentered(new TextElement("ValvaLia", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The tape tile uses offset 17 and factor 0.6f; tile1 and tile2 below reuse 0.6f with
            // offsets 40 and 30.
            case 63:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.tapeImage, 17, 0.6f)
                    .addCentered(new TextElement("tape", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 64:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.targetImage, 25, 0.5f)
                    .addCentered(new TextElement("target", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 65:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.tile1Image, 40, 0.6f)
                    .addCentered(new TextElement("tile1", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            case 66:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.tile2Image, 30, 0.6f)
                    .addCentered(new TextElement("tile2", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // The x-ray tile uses offset 25 and a 0.3f factor, the same factor as the pen, surgery
            // and magnify tiles.
            case 69:
                asSprite = UiFactory.createOnIcon()
                    .addScaledCentered(ImageAssets.xRayImage, 25, 0.3f)
                    .addCentered(new TextElement("x-ray", ParseTables.smallWhite), 110)
                    .asSprite();
                return asSprite;
            // Button layout: a WidgetGroup wraps a SizedBox whose width is buttonSlice's width
            // times 61 and whose height is buttonSlice's height. For example, a 5 by 40 slice
            // gives a 305 by 40 box. The caption in bigWhite sits at (60, 5). buttonSlice is only
            // measured here, and getWidth throws NullPointerException if it is not loaded yet.
            case 210:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("User Accounts", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            // Same button frame as 210 with a longer caption. The caption's start stays at x 60,
            // so longer text extends further to the right inside the 61-slice-wide box.
            case 211:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Forgot login data", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 212:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Register", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 213:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Work Offline", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            // Ids 210 to 214 run in order. The button cases below jump from 214 to 219 and then
            // back to 216, and the order has no effect on which case runs.
            case 214:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Exit ValvaLia", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            // In this state 219 and 216 are ordinary buttons with short captions.
            // buildAlternateItem builds the same ids as a bulleted FlowBox with longer captions
            // and no WidgetGroup, so the two states of these ids differ in layout and size.
            case 219:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Browse disc", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 216:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Browse Server Entries", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            // Ids 217 and 218 produce identical buttons with the same "Enter Community" caption,
            // and the alternate method keeps them identical as well.
            case 217:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Enter Community", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 218:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Enter Community", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            // Ids 220 to 222 and 228 to 236 reuse the same button frame. Only the caption string
            // changes from case to case.
            case 220:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Create New Entry", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 221:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Logout", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 222:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Back", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 228:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Change Password", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 229:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Change Email", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 230:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("New Trailers", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            // Each button builds its own SizedBox and reads buttonSlice's size again. Nothing is
            // cached between calls, so a resized slice asset takes effect on the next call.
            case 231:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Test HTTPs", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 232:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Select Server", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 233:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Manage ValvaLia", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 234:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("BD-Live Update", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 235:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Update & Bind", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            case 236:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Trailers", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            // Id 555 lies outside the 210 to 236 range but uses the same button layout and caption
            // position.
            case 555:
                asSprite = new WidgetGroup(new SizedBox(ImageAssets.buttonSlice.getWidth() * 61, ImageAssets.buttonSlice.getHeight()))
                    .addChild(new TextElement("Record Demo", ParseTables.bigWhite), 60, 5)
                    .asSprite();
                return asSprite;
            // The 4000 panels use createTitlePanel with explicit bigWhite captions. Several share
            // icons: deleteAllIcon here and in 406, previewIcon in 4001 and 409, deleteKeyIcon in
            // 4002, 4004 and 407, and editKeyIcon in 4003 and 408. Replacing one of those assets
            // in ImageAssets changes every panel that uses it.
            case 4000:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("add keyframe", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.deleteAllIcon, 300, 11)
                    .asSprite();
            case 4001: //paste
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("paste", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.previewIcon, 300, 10)
                    .asSprite();
            case 4002: //copy
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("copy", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.deleteKeyIcon, 300, 9)
                    .asSprite();
            case 4003:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("exit time-edit", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.editKeyIcon, 300, 13)
                    .asSprite();
            // Cancel copy reuses deleteKeyIcon at (300, 9), the same placement as the copy panel
            // 4002, so only the caption tells them apart.
            case 4004:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("cancel copy", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.deleteKeyIcon, 300, 9)
                    .asSprite();
            // Ids 400 to 414 are panels for groups, templates, keys and animation. Each puts its
            // icon at x 300, except close (414) at 320, with a y between 5 and 20.
            case 400: //add
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("add group", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.addGroupIcon, 300, 5)
                    .asSprite();
            case 401: //edit
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("edit group", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.editGroupIcon, 300, 5)
                    .asSprite();
            case 402: //delete
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("del group", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.deleteGroupIcon, 300, 5)
                    .asSprite();
            // The template panels 403 and 404 use separate icons placed at different heights, 15
            // and 5, so their captions line up while their icons do not.
            case 403: //add-temp
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("add templ", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.addTemplateIcon, 300, 15)
                    .asSprite();
            case 404: //del
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("del templ", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.deleteTemplateIcon, 300, 5)
                    .asSprite();
            case 405: //jump
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("jump", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.jumpIcon, 300, 15)
                    .asSprite();
            case 406: //delete-keys
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("delete all", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.deleteAllIcon, 300, 11)
                    .asSprite();
            case 407:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("delete key", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.deleteKeyIcon, 300, 9)
                    .asSprite();
            case 408:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("edit key", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.editKeyIcon, 300, 13)
                    .asSprite();
            case 409: //preview
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("preview", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.previewIcon, 300, 10)
                    .asSprite();
            case 410:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("group", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.groupIcon, 300, 5)
                    .asSprite();
            // The anim-point and start-anim panels place their icons lower, at y 15 and 20, than
            // the group panels at 5.
            case 411:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("anim point", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.animPointIcon, 300, 15)
                    .asSprite();
            case 412:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("start anim", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.startAnimIcon, 300, 20)
                    .asSprite();
            case 413:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("actions", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.actionsIcon, 300, 20)
                    .asSprite();
            // Close is the only panel in the 400 range with its icon at x 320, which shifts it
            // twenty units right of its neighbours.
            case 414:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("close", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.closeIcon, 320, 14)
                    .asSprite();
            // Ids 260 to 263 and 265 to 268 are publishing panels; id 264 is not listed and
            // returns null. Ids 263 and 265 to 268 all reuse replaceEntryIcon at (300, 15), so
            // they differ only in their caption.
            case 260:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("publish", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.publishIcon, 300, 20)
                    .asSprite();
            case 261:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("save offline", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.saveOfflineIcon, 300, 20)
                    .asSprite();
            // Save new entry places its icon at (310, 20), ten units further right than the other
            // publishing panels.
            case 262:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("save new entry", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.saveNewEntryIcon, 310, 20)
                    .asSprite();
            case 263:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("replace entry", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.replaceEntryIcon, 300, 15)
                    .asSprite();
            case 265:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("public", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.replaceEntryIcon, 300, 15)
                    .asSprite();
            case 266:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("private", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.replaceEntryIcon, 300, 15)
                    .asSprite();
            case 267:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("groups", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.replaceEntryIcon, 300, 15)
                    .asSprite();
            case 268:
                return UiFactory.createTitlePanel()
                    .addChild(new TextElement("users", ParseTables.bigWhite), 30, 20)
                    .addChild(ImageAssets.replaceEntryIcon, 300, 15)
                    .asSprite();
            // Any unmatched id returns null without an exception, including 18, which
            // buildAlternateItem does handle. A missing case therefore shows up only as a null
            // sprite at the caller.
            default: return null;
        }
    }

    // Same item ids as buildStandardItem, drawn in the alternate (off) style.
    public static SpriteImage buildAlternateItem (int itemId) {
        // Off-state counterpart of buildStandardItem. Tiles start from createOffIcon with captions
        // in ParseTables.smallBlack, panels from createPlainPanel with bigBlack captions, and
        // buttons draw buttonSlice through a FlowBox with bigYellow captions. Offsets, positions
        // and factors copy the standard cases one for one, so when a number changes in one method,
        // the matching case in the other must change too if the two states are to line up.
        SpriteImage item;
        // Besides the ids shared with buildStandardItem, this switch adds 18 and gives 219, 216
        // and 300 different content, so for those ids the two methods do not return two looks of
        // the same item.
        switch (itemId) {
            // Label 18 has no body of its own and falls through to 41, so it returns the same
            // rectangle tile. buildStandardItem has no case 18 and returns null for it.
            case 18:
            case 41:
                // Same placement as the standard rectangle tile, icon at 30 and caption at 110,
                // but on the off background with black caption text.
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.rectangleIcon, 30)
                    .addCentered(new TextElement("rectangle", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 42:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.circleIcon, 20)
                    .addCentered(new TextElement("circle", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 43:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.polygonIcon, 30)
                    .addCentered(new TextElement("polygon", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 44:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.textIcon, 35)
                    .addCentered(new TextElement("free text", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 45:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.arcIcon, 30)
                    .addCentered(new TextElement("arc", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 46:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.textBoxIcon, 35)
                    .addCentered(new TextElement("text box", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // The off panel passes bigBlack explicitly, while the standard shape panel leaves its
            // caption on TextElement's default font. The positions (30, 20) and (300, 5) match the
            // standard case.
            case 40:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("shape", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.shapeIcon, 300, 5)
                    .asSprite();
                return item;
            case 72:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.balloonIcon, 30)
                    .addCentered(new TextElement("balloon", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 71:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.hArrowIcon, 30)
                    .addCentered(new TextElement("h-arrow", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 73:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.heartIcon, 30)
                    .addCentered(new TextElement("heart", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 74:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.addIcon, 20)
                    .addCentered(new TextElement("add", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 77:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.vArrowIcon, 20)
                    .addCentered(new TextElement("v-arrow", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // The my-templates panel keeps addIcon at (310, 0), as in the standard state, so the
            // icon does not jump when the item switches state.
            case 70:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("my templates", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.addIcon, 310, 0)
                    .asSprite();
                return item;
            // Color keeps its caption at 120 here as well, matching the standard tile, with the
            // icon at 20.
            case 88:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.colorIcon, 20)
                    .addCentered(new TextElement("color", ParseTables.smallBlack), 120)
                    .asSprite();
                return item;
            case 87:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.resizeIcon, 30)
                    .addCentered(new TextElement("resize", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 96:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.anglesIcon, 50)
                    .addCentered(new TextElement("angles", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 97:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.flipIcon, 30)
                    .addCentered(new TextElement("flip", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // The sound tiles 51 to 57 reuse soundEffectIcon at 30, just as in the standard
            // method; only the caption colour differs.
            case 51:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("laugh", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 54:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("sching1", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 55:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("sching2", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 56:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("effect1", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 57:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("effect2", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // The frame indices match the standard case, so the same array-length rules hold: at
            // least 6 explode frames, 6 idea frames, 4 blood frames and 9 lightning frames.
            case 11:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.explodeFrames[5], 10, 0.5f)
                    .addCentered(new TextElement("explode", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 53:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("flash", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 52:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.soundEffectIcon, 30)
                    .addCentered(new TextElement("airburst", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 12:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.ideaFrames[5], 15, 0.5f)
                    .addCentered(new TextElement("idea", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 14:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.bloodFrames[3], 20)
                    .addCentered(new TextElement("blood", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 13:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.lightningFrames[8], 30, 0.5f)
                    .addCentered(new TextElement("lightning", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // Frame 0 of each character array is used again with offset 25 and factor 0.4f,
            // mirroring the standard ids 15 to 17.
            case 15:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.billyFrontFrames[0], 25, 0.4f)
                    .addCentered(new TextElement("Billy F", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 16:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.billyLeftFrames[0], 25, 0.4f)
                    .addCentered(new TextElement("Billy L", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 17:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.billyRightFrames[0], 25, 0.4f)
                    .addCentered(new TextElement("Billy R", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // The audio-clip, image, object and special-effects panels copy the standard icon
            // positions, such as (300, 5) here, with bigBlack captions.
            case 50:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("audio clip", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.audioClipIcon, 300, 5)
                    .asSprite();
                return item;
            case 60:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("image", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.imageIcon, 300, 5)
                    .asSprite();
                return item;
            case 80:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("object", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.shapeIcon, 290, 6)
                    .asSprite();
                return item;
            case 81:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("special effects", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.specialEffectsIcon, 320, 10)
                    .asSprite();
                return item;
            case 91:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.visibleIcon, 20)
                    .addCentered(new TextElement("visible", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 85:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.trailsIcon, 30)
                    .addCentered(new TextElement("trails", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 84:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.normalIcon, 30)
                    .addCentered(new TextElement("normal", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 86:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.moveIcon, 20)
                    .addCentered(new TextElement("move", ParseTables.smallBlack), 120)
                    .asSprite();
                return item;
            // The path tile keeps the 60 offset and 0.8f factor from the standard case, so both
            // states show the picture at the same spot.
            case 89:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.pathIcon, 60, 0.8f)
                    .addCentered(new TextElement("path", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 83:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.maskIcon, 30)
                    .addCentered(new TextElement("mask", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 90:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.opacityIcon, 30)
                    .addCentered(new TextElement("opacity", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 92:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.scaleIcon, 30)
                    .addCentered(new TextElement("scale", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 94:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.zOrderIcon, 30)
                    .addCentered(new TextElement("z-order", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // The text panel keeps textIcon at (290, 10), the same place as in the standard panel.
            case 79:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("text", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.textIcon, 290, 10)
                    .asSprite();
                return item;
            case 93:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.textIcon, 30)
                    .addCentered(new TextElement("text", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 10:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("animation", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.animationIcon, 300, 5)
                    .asSprite();
                return item;
            case 95:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.animationIcon, 30)
                    .addCentered(new TextElement("repeat", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 82:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("playback rate", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.playbackRateIcon, 335, 17)
                    .asSprite();
                return item;
            // Both methods return the same placeholderItem object for 30 and 20, so these ids look
            // the same in either state, and a change to the returned sprite shows up in both.
            case 30: return ImageAssets.placeholderItem;
            case 20: return ImageAssets.placeholderItem;
            // The image tiles 160 to 171 use the same offsets and factors as the standard method,
            // for example 0.9f at offset 30 for the needle.
            case 160:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.needleImage, 30, 0.9f)
                    .addCentered(new TextElement("needle", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 161:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.stopImage, 30, 0.4f)
                    .addCentered(new TextElement("stop", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 162:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.nuclearImage, 25, 0.65f)
                    .addCentered(new TextElement("nuclear", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 163:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.penImage, 22, 0.3f)
                    .addCentered(new TextElement("pen", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 164:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.sawImage, 22, 1)
                    .addCentered(new TextElement("saw", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 165:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.sawIvImage, 33, 0.8f)
                    .addCentered(new TextElement("Saw IV", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 166:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.surgeryImage, 33, 0.3f)
                    .addCentered(new TextElement("surgery", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 167:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.infoImage, 40, 0.17f)
                    .addCentered(new TextElement("info", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 168:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.headImage, 28, 1)
                    .addCentered(new TextElement("head", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 169:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.magnifyImage, 30, 0.3f)
                    .addCentered(new TextElement("magnify", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 170:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.heartImage, 30, 0.55f)
                    .addCentered(new TextElement("heart", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 171:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.bullseyeImage, 25, 0.5f)
                    .addCentered(new TextElement("bullseye", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // Here 68 assigns to item before returning, while the standard case returns the chain
            // directly. The sprite is built the same way either way.
            case 68:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.torture2Image, 25)
                    .addCentered(new TextElement("torture2", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 67:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.torture1Image, 30, 0.9f)
                    .addCentered(new TextElement("torture1", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // Both caption-only panels use bigBlack in this state, while in the standard method
            // 200 falls back to TextElement's default font.
            case 200:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("new object", ParseTables.bigBlack), 30, 20)
                    .asSprite();
                return item;
            case 201:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("user objects", ParseTables.bigBlack), 30, 20)
                    .asSprite();
                return item;
            case 61:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.billyImage, 26, 0.45f)
                    .addCentered(new TextElement("Billy", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // The logo tile keeps offset 5 and factor 0.7f, the same as the standard case.
            case 62:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.valvaliaLogo, 5, 0.7f)
                    .addCentered(new TextElement("ValvaLia", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 63:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.tapeImage, 17, 0.6f)
                    .addCentered(new TextElement("tape", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 64:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.targetImage, 25, 0.5f)
                    .addCentered(new TextElement("target", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 65:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.tile1Image, 40, 0.6f)
                    .addCentered(new TextElement("tile1", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 66:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.tile2Image, 30, 0.6f)
                    .addCentered(new TextElement("tile2", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 69:
                item = UiFactory.createOffIcon()
                    .addScaledCentered(ImageAssets.xRayImage, 25, 0.3f)
                    .addCentered(new TextElement("x-ray", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // Off button: a FlowBox(false) gets buttonSlice added with 61, the same number as the
            // width multiplier in the standard SizedBox. A WidgetGroup wraps it and places the
            // bigYellow caption at (60, 5), the same spot as the white caption in the other state.
            case 210:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("User Accounts", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 211:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Forgot login data", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 212:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Register", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 213:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Work Offline", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 214:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Exit ValvaLia", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 219:
                // Returns the FlowBox chain itself, without WidgetGroup or asSprite. This compiles
                // only because the value that add returns can be assigned to SpriteImage. The
                // bullet is added with 1 and 20, the label with 1, and the label gets no font
                // argument. The caption reads "Browse disc entries", longer than the standard
                // button's text.
                item = new FlowBox(false)
                    .add(ImageAssets.entryBullet, 1, 20)
                    .add(new TextElement("Browse disc entries"), 1);
                return item;
            // The braces only give this case its own block scope and change nothing when it runs.
            // The body mirrors 219 with the server caption.
            case 216: {
                item = new FlowBox(false)
                    .add(ImageAssets.entryBullet, 1, 20)
                    .add(new TextElement("Browse server entries"), 1);
                return item;
            }
            // 217 and 218 stay identical here, each a yellow-captioned button with the same text,
            // just as in the standard method.
            case 217:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Enter Community", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 218:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Enter Community", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 220:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Create New Entry", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 221:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Logout", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 222:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Back", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 228:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Change Password", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 229:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Change Email", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            // Like the other off buttons, this one builds a new FlowBox on each call, so the slice
            // is laid out again each time the sprite is asked for.
            case 230:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("New Trailers", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 231:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Test HTTPs", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 232:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Select Server", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 233:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Manage ValvaLia", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 234:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("BD-Live Update", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 235:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Update & Bind", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            case 236:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Trailers", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;

            // The blank line before this case has no effect. 555 uses the same off-button layout
            // as the 210 range.
            case 555:
                item = new WidgetGroup(new FlowBox(false).add(ImageAssets.buttonSlice, 61))
                    .addChild(new TextElement("Record Demo", ParseTables.bigYellow), 60, 5)
                    .asSprite();
                return item;
            // The 4000 and 400 panels copy the standard icons and positions, for example
            // deleteAllIcon at (300, 11) here, with only the background and caption font changed.
            case 4000:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("add keyframe", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.deleteAllIcon, 300, 11)
                    .asSprite();
                return item;
            case 4001: //paste
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("paste", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.previewIcon, 300, 10)
                    .asSprite();
                return item;
            case 4002: //copy
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("copy", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.deleteKeyIcon, 300, 9)
                    .asSprite();
                return item;
            case 4003:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("exit time-edit", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.editKeyIcon, 300, 13)
                    .asSprite();
                return item;
            case 4004:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("cancel copy", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.deleteKeyIcon, 300, 9)
                    .asSprite();
                return item;
            case 400: //add
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("add group", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.addGroupIcon, 300, 5)
                    .asSprite();
                return item;
            case 401: //edit
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("edit group", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.editGroupIcon, 300, 5)
                    .asSprite();
                return item;
            case 402: //delete
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("del group", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.deleteGroupIcon, 300, 5)
                    .asSprite();
                return item;
            case 403: //add-temp
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("add templ", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.addTemplateIcon, 300, 15)
                    .asSprite();
                return item;
            case 404: //del
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("del templ", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.deleteTemplateIcon, 300, 5)
                    .asSprite();
                return item;
            case 405: //jump
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("jump", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.jumpIcon, 300, 15)
                    .asSprite();
                return item;
            // Delete all reuses deleteAllIcon at (300, 11), the same asset and spot as panel 4000,
            // in both states.
            case 406: //delete-keys
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("delete all", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.deleteAllIcon, 300, 11)
                    .asSprite();
                return item;
            case 407:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("delete key", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.deleteKeyIcon, 300, 9)
                    .asSprite();
                return item;
            case 408:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("edit key", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.editKeyIcon, 300, 13)
                    .asSprite();
                return item;
            case 409: //preview
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("preview", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.previewIcon, 300, 10)
                    .asSprite();
                return item;
            case 410:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("group", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.groupIcon, 300, 5)
                    .asSprite();
                return item;
            case 411:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("anim point", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.animPointIcon, 300, 15)
                    .asSprite();
                return item;
            case 412:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("start anim", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.startAnimIcon, 300, 20)
                    .asSprite();
                return item;
            case 413: //actions
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("actions", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.actionsIcon, 300, 20)
                    .asSprite();
                return item;
            // Close keeps its icon at (320, 14), matching the standard panel's offset from the
            // usual x of 300.
            case 414: //close
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("close", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.closeIcon, 320, 14)
                    .asSprite();
                return item;
            // The publishing panels copy the standard placements, including replaceEntryIcon at
            // (300, 15) for ids 263 and 265 to 268 and (310, 20) for 262.
            case 260:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("publish", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.publishIcon, 300, 20)
                    .asSprite();
                return item;
            case 261:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("save offline", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.saveOfflineIcon, 300, 20)
                    .asSprite();
                return item;
            case 262:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("save new entry", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.saveNewEntryIcon, 310, 20)
                    .asSprite();
                return item;
            case 263:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("replace entry", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.replaceEntryIcon, 300, 15)
                    .asSprite();
                return item;
            case 265:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("public", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.replaceEntryIcon, 300, 15)
                    .asSprite();
                return item;
            case 266:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("private", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.replaceEntryIcon, 300, 15)
                    .asSprite();
                return item;
            case 267:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("groups", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.replaceEntryIcon, 300, 15)
                    .asSprite();
                return item;
            case 268:
                item = UiFactory.createPlainPanel()
                    .addChild(new TextElement("users", ParseTables.bigBlack), 30, 20)
                    .addChild(ImageAssets.replaceEntryIcon, 300, 15)
                    .asSprite();
                return item;
            // 300 and 301 have separate bodies here: 300 is captioned "mute" and 301 "sound", both
            // with addIcon at 30. The standard method captions both ids "sound".
            case 300:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.addIcon, 30)
                    .addCentered(new TextElement("mute", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            case 301:
                item = UiFactory.createOffIcon()
                    .addCentered(ImageAssets.addIcon, 30)
                    .addCentered(new TextElement("sound", ParseTables.smallBlack), 110)
                    .asSprite();
                return item;
            // Unlisted ids return null here too. Note that 18 is handled by this method but not by
            // buildStandardItem.
            default: return null;
        }
    }
}
