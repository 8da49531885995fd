/*
 * Plain page data: text items, link areas, links, a color string and previous/next indices, both
 * -1 by default.
 */
package unnamed;

public class PageData implements Element
{

    public TextItem[] content;
    public LinkArea[] image;
    public LinkData[] link;
    public String color;
    public int previous;
    public int next;

    public PageData()
    {
        color = "0xffff";
        previous = -1;
        next = -1;
    }

}
