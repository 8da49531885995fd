/*
 * Packs sprites into the cache image on demand and keeps a tree of LayoutNode rectangles recording
 * which areas are occupied and which are free. wrapImage hands out DelegatingSprite wrappers, and
 * cacheRegion places them: a sprite that already has a delegate only moves to the end of
 * cachedRegions, while a new one gets the best-fitting free node, evicting from the front of
 * cachedRegions until one fits. removeRegion frees a node and merges free neighbours back into
 * larger rectangles. Nothing is cached or freed until enable is called, and reset disables the
 * cache again.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Packs sprite images into a single 1550x810 cache image, tracking the used and
 * free areas of that image as a tree of layout nodes.
 */
public final class ImageCache
{
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static ImageCache instance = null;

    private Image cacheImage = null;
    private Graphics2D cacheGraphics = null;
    /**
     * cachedRegions holds the placed sprites in order of last placement or hit, so its first
     * element is the eviction choice; freeSpaces holds the unoccupied nodes and allSpaces every
     * node of the tree.
     */
    private LinkedList cachedRegions, freeSpaces, allSpaces;
    /**
     * Counters used only in the hit and miss log messages.
     */
    private int missCount, hitCount;
    /**
     * Starts false; while false, wrapImage, cacheRegion, removeRegion and addFreeSpace change
     * nothing.
     */
    private boolean enabled;

    public boolean isEnabled()
    {
        return enabled;
    }

    public void enable()
    {
        enabled = true;
    }

    public Image getCacheImage()
    {
        return cacheImage;
    }

    /**
     * Nulls each cached sprite's delegate, so a later cacheRegion call counts it as a miss and
     * places it again, then rebuilds the tree as one root node covering the whole image; the tree
     * is left alone once the image has been disposed.
     */
    public void reset()
    {
        if (cacheImage != null)
        {
            Iterator ix = cachedRegions.iterator();
            while (ix.hasNext())
            {
                DelegatingSprite next = (DelegatingSprite) ix.next();
                next.delegate = null;
            }
            cachedRegions.clear();
            freeSpaces.clear();
            allSpaces.clear();
            LayoutNode root = new LayoutNode(0, 0, 1550, 810, null);
            allSpaces.add(root);
            // The root becomes free space whether or not the cache was enabled when reset was
            // called.
            freeSpaces.add(root);
        }
        // Disables even after dispose; enable must be called again before anything is cached.
        enabled = false;
    }

    public Graphics getGraphics()
    {
        if (!enabled)
        {
            return cacheGraphics;
        }
        return null;
    }

    /**
     * The first call builds the cache, which needs MainXlet.scene or ScreenManager.screen to be
     * set at that moment.
     */
    public static ImageCache getInstance()
    {
        if (instance == null)
        {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * The cache image comes from the scene on a player and from the screen component on PC, like
     * the back buffer. A new cache is disabled and all of it is free space.
     */
    private ImageCache()
    {
        // A scene takes priority; the screen component is used only when no scene is set.
        Component source = (MainXlet.scene != null) ? (Component) MainXlet.scene : ScreenManager.screen;
        cacheImage = source.createImage(1550, 810);
        cacheGraphics = (Graphics2D) cacheImage.getGraphics();
        cachedRegions = new LinkedList();
        freeSpaces = new LinkedList();
        allSpaces = new LinkedList();
        LayoutNode root = new LayoutNode(0, 0, 1550, 810, null);
        allSpaces.add(root);
        freeSpaces.add(root);
    }

    /**
     * Free space recorded while disabled is dropped; the constructor and reset add the root
     * directly instead.
     */
    public void addFreeSpace(LayoutNode rect)
    {
        if (enabled)
        {
            freeSpaces.add(rect);
        }
    }

    /**
     * When disabled, or for an image that cannot fit, the caller keeps the original sprite and it
     * never enters the cache.
     */
    public SpriteImage wrapImage(SpriteImage original)
    {
        if (enabled && isCacheable(original))
        {
            return new DelegatingSprite(original);
        }
        else
        {
            return original;
        }
    }

    /**
     * Rejects null, empty and oversized images; for example a 1600x100 sprite is wider than the
     * 1550-pixel cache, and a 0x20 one has no pixels to store.
     */
    private boolean isCacheable(SpriteImage theImage)
    {
        if (theImage == null)
        {
            return false;
        }
        if (theImage.getWidth() > 1550 || theImage.getHeight() > 810)
        {
            return false;
        }
        if (theImage.getWidth() <= 0 || theImage.getHeight() <= 0)
        {
            return false;
        }
        return true;
    }

    /**
     * A hit is a sprite whose delegate is already set; a miss is one whose delegate is null, as
     * with a new wrapper or one that was evicted or reset.
     */
    public void cacheRegion(DelegatingSprite cachedImageRegion)
    {
        if (enabled)
        {
            // Removing first and appending below moves the sprite to the end, so the front of the
            // list is the one placed or hit longest ago.
            if (cachedRegions.contains(cachedImageRegion))
            {
                cachedRegions.remove(cachedImageRegion);
            }
            if (cachedImageRegion.delegate == null)
            {
                // Pre-increment, so the first miss logs 1.
                Logger.logMessage("cache miss number: " + ++missCount);
            }
            else
            {
                Logger.logMessage("cache hit number: " + ++hitCount);
            }
            // A hit needs no drawing; only its place in the eviction order changes.
            if (cachedImageRegion.delegate != null)
            {
                cachedRegions.addLast(cachedImageRegion);
                return;
            }
            LayoutNode freeArea = findFreeSpace(cachedImageRegion.original);
            // Each pass evicts the front sprite of cachedRegions and searches again until some
            // free node is large enough.
            while (freeArea == null)
            {
                Logger.logMessage("freeing space");
                evictForSpace(
                    cachedImageRegion.original.getWidth(),
                    cachedImageRegion.original.getHeight());
                freeArea = findFreeSpace(cachedImageRegion);
            }
            placeRegion(freeArea, cachedImageRegion);
            cachedRegions.addLast(cachedImageRegion);
        }
    }

    /**
     * Returns a free node of exactly the image's size at once; otherwise the node, among those
     * large enough, with the highest ratio of image area to node area, or null when none fits. For
     * a 100x50 image and free nodes of 200x100 (ratio 0.25) and 120x60 (about 0.69), the 120x60
     * node wins.
     */
    private LayoutNode findFreeSpace(SpriteImage image)
    {
        LayoutNode replacement = null;
        float borderRatio = -1;
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        ListIterator iXX = freeSpaces.listIterator();
        while (iXX.hasNext())
        {
            LayoutNode next = (LayoutNode) iXX.next();
            if (next.width == imageWidth && next.height == imageHeight)
            {
                return next;
            }
            else if (next.width >= imageWidth && next.height >= imageHeight)
            {
                // prefer the free space the image fills best
                float currentCompare =
                    ((float) (imageWidth * imageHeight) / (float) (next.width * next.height));
                // Strictly greater, so among equal ratios the earliest node in freeSpaces is kept.
                if (currentCompare > borderRatio)
                {
                    replacement = next;
                    borderRatio = currentCompare;
                }
            }
        }

        return replacement;
    }

    private void evictForSpace(int w, int h)
    {
        DelegatingSprite toRemove = pickEvictionCandidate(w, h);
        removeRegion(toRemove);
    }

    /**
     * Ignores the requested size and returns the first sprite in cachedRegions, or null when
     * nothing is cached.
     */
    private DelegatingSprite pickEvictionCandidate(int w, int h)
    {
        DelegatingSprite choice = null;
        if (cachedRegions.size() == 0)
        {
            return choice;
        }
        if (choice == null)
        // last resort find first in list
        {
            choice = (DelegatingSprite) cachedRegions.getFirst();
        }
        return choice;
    }

    /**
     * Returns the sprite's node to free space, then rebuilds larger free rectangles around it:
     * first by collapsing ancestors whose children are all free, then by merging two free
     * siblings, then by one of three pair merges chosen from where a single free child sits in its
     * parent.
     */
    public void removeRegion(DelegatingSprite toRemove)
    {
        if (enabled)
        {
            // These checks only print a stack trace; the removal carries on after them.
            if (toRemove == null)
            {
                new Throwable(
                    "Passing nulled CachedImageRegion instance to be removed from cached")
                    .printStackTrace();
            }
            if (!cachedRegions.contains(toRemove))
            {
                new Throwable(
                    "Passed CachedImageRegion is not in cached arraylist")
                    .printStackTrace();
            }
            if (toRemove.delegate == null)
            {
                new Throwable(
                    "Passed CachedImageRegion's cached attribute is nulled")
                    .printStackTrace();
            }
            cachedRegions.remove(toRemove);
            toRemove.delegate = null;
            LayoutNode freed = toRemove.overlay;
            toRemove.overlay = null;
            addFreeSpace(freed);

            // A node without a parent is the root, so there is nothing to merge into.
            LayoutNode parent = freed.parent;
            if (parent != null)
            {
                LinkedList freeSiblings = freeChildren(parent);
                // collapse every ancestor whose children are all free
                while (freeSiblings.size() != 0
                    && parent.children.size() == freeSiblings.size())
                {
                    // clearSpace leaves the parent as one free leaf, so the check is repeated one
                    // level up until a parent has a child in use or the root is passed.
                    clearSpace(parent);
                    parent = parent.parent;
                    freeSiblings = freeChildren(parent);
                }
                // mergeSiblings acts only on a three-child parent whose first two children are
                // free, adjacent and equally tall, as the placed and beside nodes of a split are;
                // for example 120x60 and 80x60 at y 0 become one 200x60 node.
                if (freeSiblings.size() == 2)
                {
                    mergeSiblings(parent);
                    freeSiblings = freeChildren(parent);
                }
                if (freeSiblings.size() == 1)
                {
                    LayoutNode freeChild = (LayoutNode) freeSiblings.get(0);
                    // free child at the top of its parent, full width
                    if (freeChild.y == freeChild.parent.y
                        && freeChild.width == freeChild.parent.width)
                    {
                        // Joins this child with the free upper part of its split sibling when they
                        // share x and width, then tries the same one level up.
                        mergeVerticalPair(freeChild.parent);
                        if (freeChild.parent != null)
                        {
                            mergeVerticalPair(freeChild.parent.parent);
                        }
                    }
                    // free child below the top of its parent, full width
                    else if (freeChild.y != freeChild.parent.y
                        && freeChild.width == freeChild.parent.width)
                    {
                        // Joins the free lower part of the split sibling with this free child when
                        // they line up exactly, then tries the same one level up.
                        mergeHorizontalPair(freeChild.parent);
                        if (freeChild.parent != null)
                        {
                            mergeHorizontalPair(freeChild.parent.parent);
                        }
                    }
                    // free child in the top left corner, narrower than its parent
                    else if (freeChild.y == freeChild.parent.y
                        && freeChild.x == freeChild.parent.x
                        && freeChild.width != freeChild.parent.width)
                    {
                        // With two children the parent is itself the nested split, so the merge is
                        // tried on the grandparent; with three the parent is the split holding the
                        // nested pair.
                        if (freeChild.parent.children.size() == 2)
                        {
                            LayoutNode grandParent = freeChild.parent.parent;
                            if (grandParent != null
                                && grandParent.children.size() == 3)
                            {
                                mergeNestedSpaces(grandParent);
                            }
                        }
                        else if (freeChild.parent.children.size() == 3)
                        {
                            mergeNestedSpaces(freeChild.parent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the children's order; a null parent, reached by climbing past the root, yields an
     * empty list and so ends the collapse loop in removeRegion.
     */
    private LinkedList freeChildren(LayoutNode parent)
    {
        LinkedList returned = new LinkedList();
        if (parent == null)
        {
            return returned;
        }
        ListIterator lx = parent.children.listIterator();
        while (lx.hasNext())
        {
            LayoutNode next = (LayoutNode) lx.next();
            if (freeSpaces.contains(next))
            {
                returned.add(next);
            }
        }
        return returned;
    }

    /**
     * Detaches each child and removes it from both lists, then makes the node itself free if it
     * was not already.
     */
    private void clearSpace(LayoutNode space)
    {
        if (space == null)
        {
            new Throwable("Passing null Cache Rectangle SPACE").printStackTrace();
        }
        while (space.children.size() != 0)
        {
            LayoutNode child = (LayoutNode) space.children.getFirst();
            child.setParent(null);
            space.children.remove(child);
            freeSpaces.remove(child);
            allSpaces.remove(child);
        }
        if (!freeSpaces.contains(space))
        {
            addFreeSpace(space);
        }
    }

    /**
     * Expects a three-way split whose second child was itself split side by side; when the first
     * child and the left half of that nested split are free and equally tall they become one wider
     * free node and the right half moves up. For example a 120x60 first child and nested halves of
     * 50x60 and 30x60 give a 170x60 free node followed by the 30x60 one.
     */
    private void mergeNestedSpaces(LayoutNode parent)
    {
        if (parent == null)
        {
            return;
        }
        int parentChildren = parent.children.size();
        if (parentChildren != 3)
        {
            return;
        }
        LayoutNode first = (LayoutNode) parent.children.get(0);
        LayoutNode firstNested = (LayoutNode) parent.children.get(1);
        // Both alignment checks only print a stack trace; the merge still goes ahead if the later
        // checks pass.
        if (first.y != firstNested.y)
        {
            new Throwable(
                "First two children of parent with 3 do not have the same y coordinate")
                .printStackTrace();
        }
        if (first.x + first.width != firstNested.x)
        {
            new Throwable(
                "First two children of parent with 3 are not horizontally adjacent")
                .printStackTrace();
        }
        if (firstNested.children.size() != 2)
        {
            return;

        }
        LayoutNode firstA = (LayoutNode) firstNested.children.get(0);
        LayoutNode firstB = (LayoutNode) firstNested.children.get(1);
        if (firstA.y != firstB.y)
        {
            return;
        }

        if (firstA.x + firstA.width != firstB.x)
        {
            return;
        }

        if (first.height != firstA.height)
        {
            return;
        }
        if (!freeSpaces.contains(first))
        {
            return;
        }
        if (!freeSpaces.contains(firstA))
        {
            return;
        }

        parent.children.remove(first);
        parent.children.remove(firstNested);
        firstB.setParent(parent);

        // The two addFirst calls leave the children as the new node, then firstB, then the former
        // third child.
        parent.children.addFirst(firstB);
        freeSpaces.remove(first);
        freeSpaces.remove(firstA);
        allSpaces.remove(first);
        allSpaces.remove(firstA);
        LayoutNode newRect =
            new LayoutNode(
                first.x,
                first.y,
                first.width + firstA.width,
                first.height,
                parent);
        parent.children.addFirst(newRect);
        addFreeSpace(newRect);
        allSpaces.add(newRect);
    }

    /**
     * Merges only the first two of three children; the merged node goes first, followed by the
     * former third child.
     */
    private void mergeSiblings(LayoutNode parent)
    {
        int parentChildren = parent.children.size();
        if (parentChildren != 3)
        {
            return;
        }
        LayoutNode childA = (LayoutNode) parent.children.get(0);
        LayoutNode childB = (LayoutNode) parent.children.get(1);
        if (childA.y != childB.y)
        {
            return;
        }
        if (childA.height != childB.height)
        {
            return;
        }
        if (childA.x + childA.width != childB.x)
        {
            return;
        }
        if (!freeSpaces.contains(childA))
        {
            return;
        }
        if (!freeSpaces.contains(childB))
        {
            return;
        }
        parent.children.remove(childA);
        parent.children.remove(childB);
        freeSpaces.remove(childA);
        freeSpaces.remove(childB);
        allSpaces.remove(childA);
        allSpaces.remove(childB);
        LayoutNode newRect =
            new LayoutNode(
                childA.x,
                childA.y,
                childA.width + childB.width,
                childA.height,
                parent);
        parent.children.addFirst(newRect);
        addFreeSpace(newRect);
        allSpaces.add(newRect);
    }

    /**
     * Expects the second child to be split into an upper and a lower part; joins the free first
     * child with the free upper part when they share x and width and lifts the lower part to be
     * the parent's second child. For example a free 200x60 first child and a free 200x30 upper
     * part give one 200x90 node.
     */
    private void mergeVerticalPair(LayoutNode parent)
    {
        if (parent == null)
        {
            return;
        }
        if (parent.children.size() != 2)
        {
            return;
        }
        LayoutNode first = (LayoutNode) parent.children.get(0);
        LayoutNode secondChild = (LayoutNode) parent.children.get(1);
        if (secondChild.children.size() != 2)
        {
            return;
        }
        LayoutNode secondFirst = (LayoutNode) secondChild.children.get(0);
        LayoutNode second = (LayoutNode) secondChild.children.get(1);
        // The upper part is expected first; a reversed pair only prints a stack trace.
        if (secondFirst.y > second.y)
        {
            new Throwable("ALERT!!!!!!!!!!!!!").printStackTrace();
        }
        if (!freeSpaces.contains(first))
        {
            return;
        }
        if (!freeSpaces.contains(secondFirst))
        {
            return;
        }
        if (first.width != secondFirst.width)
        {
            return;
        }
        if (first.x != secondFirst.x)
        {
            return;
        }
        parent.children.remove(first);
        parent.children.remove(secondChild);
        allSpaces.remove(first);
        allSpaces.remove(secondChild);
        freeSpaces.remove(first);
        secondChild.children.remove(second);
        secondChild.children.remove(secondFirst);
        allSpaces.remove(secondFirst);
        freeSpaces.remove(secondFirst);
        LayoutNode newRect =
            new LayoutNode(
                first.x,
                first.y,
                first.width,
                first.height + secondFirst.height,
                parent);
        // add back the free space, not reparented yet
        addFreeSpace(newRect);
        allSpaces.add(newRect);
        // reparent the one that is still attached for now
        second.setParent(parent);
        // The merged node comes first and the lifted lower part second.
        parent.children.add(newRect);
        parent.children.add(second);
    }

    /**
     * Mirrors mergeVerticalPair: the first child is split in two, and its lower part must sit
     * directly above the free second child with the same x and width. Those two become one taller
     * node and the upper part moves up, leaving the parent with that part, then the merged node.
     * For example a 200x40 lower part at y 60 above a 200x50 second child at y 100 gives 200x90 at
     * y 60.
     */
    private void mergeHorizontalPair(LayoutNode parent)
    {
        if (parent == null)
        {
            return;
        }
        if (parent.children.size() != 2)
        {
            return;
        }
        LayoutNode firstChild = (LayoutNode) parent.children.get(0);
        LayoutNode second = (LayoutNode) parent.children.get(1);
        if (firstChild.children.size() != 2)
        {
            return;
        }
        LayoutNode first = (LayoutNode) firstChild.children.get(0);
        LayoutNode secondFirst = (LayoutNode) firstChild.children.get(1);
        if (!freeSpaces.contains(second))
        {
            return;
        }
        if (!freeSpaces.contains(secondFirst))
        {
            return;
        }
        if (secondFirst.width != second.width)
        {
            return;
        }
        if (secondFirst.x != second.x)
        {
            return;
        }
        if (second.y != secondFirst.y + secondFirst.height)
        {
            return;
        }

        parent.children.remove(firstChild);
        allSpaces.remove(firstChild);
        parent.children.remove(second);
        allSpaces.remove(second);
        freeSpaces.remove(second);
        firstChild.children.remove(secondFirst);
        allSpaces.remove(secondFirst);
        freeSpaces.remove(secondFirst);
        firstChild.children.remove(first);
        first.setParent(parent);
        parent.children.add(first);

        LayoutNode replacement =
            new LayoutNode(
                secondFirst.x,
                secondFirst.y,
                secondFirst.width,
                secondFirst.height + second.height,
                parent);
        parent.children.add(replacement);
        allSpaces.add(replacement);
        addFreeSpace(replacement);
    }

    /**
     * Points the delegate at the sprite-sized area of the cache image at the node's top left,
     * draws the sprite there, then splits the node so the rest of it stays free.
     */
    private void placeRegion(
        LayoutNode placeRegion,
        DelegatingSprite cachedImageRegion)
    {
        int width = cachedImageRegion.original.getWidth();
        int height = cachedImageRegion.original.getHeight();
        cachedImageRegion.setDelegate(
            new SpriteImage(cacheImage, placeRegion.x, placeRegion.y, width, height));
        // clear the area where the image is going to be drawn
        cacheGraphics.setComposite(AlphaComposite.Clear);
        cacheGraphics.fillRect(placeRegion.x, placeRegion.y, width, height);
        // Normal blending again, so the sprite's own alpha is drawn over the now fully transparent
        // area.
        cacheGraphics.setComposite(AlphaComposite.SrcOver);
        cachedImageRegion.original.drawClipped(
            cacheGraphics,
            placeRegion.x,
            placeRegion.y);
        splitSpace(placeRegion, cachedImageRegion);
    }

    /**
     * Repeated calls do nothing further, as both fields are then null.
     */
    public void dispose()
    {
        if (cacheGraphics != null)
        {
            cacheGraphics.dispose();
            cacheGraphics = null;
        }
        if (cacheImage != null)
        {
            cacheImage.flush();
            cacheImage = null;
        }
    }

    /**
     * Removes the node from free space and records where the sprite sits: an exact fit uses the
     * node itself, otherwise a placed child at its top left plus one or two free children covering
     * the rest. For a 200x100 node at 0,0 and a 120x60 sprite the children are placed
     * (0,0,120,60), beside (120,0,80,60) and below (0,60,200,40), in that order.
     */
    private void splitSpace(LayoutNode nodeToSplit, DelegatingSprite placeImage)
    {
        freeSpaces.remove(nodeToSplit);
        int placeWidth = placeImage.original.getWidth();
        int placeHeight = placeImage.original.getHeight();
        if (nodeToSplit.width == placeWidth
            && nodeToSplit.height == placeHeight)
        {
            placeImage.overlay = nodeToSplit;
        }
        else if (nodeToSplit.width == placeWidth)
        {
            // set up node as current and split under for free
            // space only
            LayoutNode nodePlaced =
                new LayoutNode(
                    nodeToSplit.x,
                    nodeToSplit.y,
                    placeWidth,
                    placeHeight,
                    nodeToSplit);
            placeImage.overlay = nodePlaced;
            allSpaces.add(nodePlaced);
            nodeToSplit.children.add(nodePlaced);

            LayoutNode freeBelow =
                new LayoutNode(
                    nodeToSplit.x,
                    nodeToSplit.y + placeHeight,
                    placeWidth,
                    nodeToSplit.height - placeHeight,
                    nodeToSplit);
            addFreeSpace(freeBelow);
            allSpaces.add(freeBelow);
            nodeToSplit.children.add(freeBelow);

        }
        else if (nodeToSplit.height == placeHeight)
        {
            // set up node as current and split beside for free
            // space only
            LayoutNode nodePlaced =
                new LayoutNode(
                    nodeToSplit.x,
                    nodeToSplit.y,
                    placeWidth,
                    placeHeight,
                    nodeToSplit);
            placeImage.overlay = nodePlaced;
            allSpaces.add(nodePlaced);
            nodeToSplit.children.add(nodePlaced);

            LayoutNode freeBeside =
                new LayoutNode(
                    nodeToSplit.x + placeWidth,
                    nodeToSplit.y,
                    nodeToSplit.width - placeWidth,
                    nodeToSplit.height,
                    nodeToSplit);

            addFreeSpace(freeBeside);
            allSpaces.add(freeBeside);
            nodeToSplit.children.add(freeBeside);
        }
        else
        {
            // set up node as current and split beside and below
            // for free space
            LayoutNode nodePlaced =
                new LayoutNode(
                    nodeToSplit.x,
                    nodeToSplit.y,
                    placeWidth,
                    placeHeight,
                    nodeToSplit);
            placeImage.overlay = nodePlaced;
            allSpaces.add(nodePlaced);
            nodeToSplit.children.add(nodePlaced);

            LayoutNode freeBeside =
                new LayoutNode(
                    nodeToSplit.x + placeWidth,
                    nodeToSplit.y,
                    nodeToSplit.width - placeWidth,
                    placeHeight,
                    nodeToSplit);
            addFreeSpace(freeBeside);
            allSpaces.add(freeBeside);
            nodeToSplit.children.add(freeBeside);

            LayoutNode freeBelow =
                new LayoutNode(
                    nodeToSplit.x,
                    nodeToSplit.y + placeHeight,
                    nodeToSplit.width,
                    nodeToSplit.height - placeHeight,
                    nodeToSplit);
            addFreeSpace(freeBelow);
            allSpaces.add(freeBelow);
            nodeToSplit.children.add(freeBelow);
        }
    }

    /**
     * Paints the whole cache image onto the overlay graphics with its top left at (5, 30).
     */
    public void draw()
    {
        MainXlet.overlayGraphics.drawImage(cacheImage, 5, 30, null);
    }
}
