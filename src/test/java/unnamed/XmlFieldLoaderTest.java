package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

/**
 * The XML jobs as NewsScreen and DiscTrailerMenu run them: XmlFieldLoader.load(new Document(stream), holder)
 * through the parser, filling the holder's public fields.
 */
public class XmlFieldLoaderTest {

    private static InputStream stream(String xml) throws Exception {
        return new ByteArrayInputStream(xml.getBytes("UTF-8"));
    }

    @Test
    public void newsPageFillsEveryField() throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<page>\n"
                + "  <color>0x336699</color>\n"
                + "  <previous>4</previous>\n"
                + "  <next>6</next>\n"
                + "  <content><text>  Welcome &amp; hello </text><x>10</x><y>20</y><width>300</width>"
                + "<height>40</height><color>red</color><size>small</size></content>\n"
                + "  <content><text><![CDATA[Second <line>]]></text><x>11</x><y>70</y><width>310</width>"
                + "<height>50</height></content>\n"
                + "  <image><x>1</x><y>2</y><width>64</width><height>32</height>"
                + "<url>http://img.example/a.png</url></image>\n"
                + "  <image><x>3</x><y>4</y><width>65</width><height>33</height>"
                + "<url>http://img.example/b.png</url></image>\n"
                + "  <link><x>5</x><y>6</y><width>100</width><height>20</height>"
                + "<text>More</text><url>7</url></link>\n"
                + "  <link><x>8</x><y>9</y><width>101</width><height>21</height>"
                + "<text>Back</text><url>3</url></link>\n"
                + "</page>\n";
        PageData page = new PageData();
        XmlFieldLoader.load(new Document(stream(xml)), page);

        assertEquals("0x336699", page.color);
        assertEquals(4, page.previous);
        assertEquals(6, page.next);

        assertEquals(2, page.content.length);
        TextItem t = page.content[0];
        assertEquals("Welcome & hello", t.text);
        assertEquals(10, t.x);
        assertEquals(20, t.y);
        assertEquals(300, t.width);
        assertEquals(40, t.height);
        assertEquals("red", t.color);
        assertEquals("small", t.size);
        t = page.content[1];
        assertEquals("Second <line>", t.text);
        assertEquals(11, t.x);
        assertEquals(70, t.y);
        assertEquals(310, t.width);
        assertEquals(50, t.height);
        assertEquals("white", t.color);
        assertEquals("large", t.size);

        assertEquals(2, page.image.length);
        assertEquals(1, page.image[0].x);
        assertEquals(2, page.image[0].y);
        assertEquals(64, page.image[0].width);
        assertEquals(32, page.image[0].height);
        assertEquals("http://img.example/a.png", page.image[0].url);
        assertEquals(3, page.image[1].x);
        assertEquals(4, page.image[1].y);
        assertEquals(65, page.image[1].width);
        assertEquals(33, page.image[1].height);
        assertEquals("http://img.example/b.png", page.image[1].url);

        assertEquals(2, page.link.length);
        LinkData l = page.link[0];
        assertEquals(5, l.x);
        assertEquals(6, l.y);
        assertEquals(100, l.width);
        assertEquals(20, l.height);
        assertEquals("More", l.text);
        assertEquals("7", l.url);
        l = page.link[1];
        assertEquals(8, l.x);
        assertEquals(9, l.y);
        assertEquals(101, l.width);
        assertEquals(21, l.height);
        assertEquals("Back", l.text);
        assertEquals("3", l.url);
    }
}
