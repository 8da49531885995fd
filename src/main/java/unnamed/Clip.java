/*
 * Parses one comma-separated record into a clip's number, base name, sequence, label, selection
 * flag, duration and active flag, then derives six file names from the base name and builds server
 * paths for them under a trailers folder. toString writes the same seven fields in the order the
 * constructor reads them. Equality and hash code depend on the clip number alone.
 */
package unnamed;

import java.util.StringTokenizer;

public class Clip {
	public int clipNumber;
	public int sequence;
	public String bumfName;
	public String busfName;
	public String m2tsName;
	public String clpiName;
	public String mplsName;
	public String jpgName;
	public String label;
	public boolean selected;
	public boolean active;
	public String baseName;
    public long duration;

	/**
	 * Expects at least seven tokens: number, base name, sequence, label, selected, duration,
	 * active. StringTokenizer skips empty fields, so an empty field shifts every later token. Too
	 * few tokens throw NoSuchElementException, and a non-numeric number field throws
	 * NumberFormatException. Example: "3,intro,2,Hi,1,5000,0" gives clip 3, base intro, sequence
	 * 2, selected true, duration 5000, active false.
	 */
	public Clip(String paramString) {
		StringTokenizer tokenizer = new StringTokenizer(paramString, ",");
		this.clipNumber = Integer.parseInt(tokenizer.nextToken());
		this.baseName = tokenizer.nextToken();
		this.sequence = Integer.parseInt(tokenizer.nextToken());
		this.label = SceneDecoder.unescape(tokenizer.nextToken());
		this.selected = (Integer.parseInt(tokenizer.nextToken()) != 0);
		this.duration = Long.parseLong(tokenizer.nextToken());
        this.active = (Integer.parseInt(tokenizer.nextToken()) != 0);
		// Each name is the base name plus an extension, e.g. base intro gives intro.bumf and
		// intro.jpg. They are computed once here and do not follow later changes to the public
		// baseName field.
		this.bumfName = new StringBuffer(String.valueOf(this.baseName)).append(".bumf").toString();
		this.busfName = new StringBuffer(String.valueOf(this.baseName)).append(".busf").toString();
		this.m2tsName = new StringBuffer(String.valueOf(this.baseName)).append(".m2ts").toString();
		this.clpiName = new StringBuffer(String.valueOf(this.baseName)).append(".clpi").toString();
		this.mplsName = new StringBuffer(String.valueOf(this.baseName)).append(".mpls").toString();
		this.jpgName = new StringBuffer(String.valueOf(this.baseName)).append(".jpg").toString();
	}

	/**
	 * Evaluates to 31 + clipNumber, so clip 3 hashes to 34. This matches equals, which compares
	 * only clipNumber. Changing the number of a clip held in a hash collection leaves it under its
	 * old hash.
	 */
	public int hashCode() {
		int i = 31;
	    int result = 1;
	    result = i * result + this.clipNumber;
	    return result;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof Clip) ) {
			return false;
		}
		Clip other = (Clip) obj;
		// Two clips with the same number are equal even when every other field differs.
		if (this.clipNumber != other.clipNumber) {
			return false;
		}
		return true;
	}

	public int getClipNumber() {
		return this.clipNumber;
	}

	public void setClipNumber(int clipNumber) {
		this.clipNumber = clipNumber;
	}

	public int getSequence() {
		return this.sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getBumfPath() {
		// Appends "trailers/" directly to the server prefix with no separator, then base name, "/"
		// and file name; prefix P and base intro give P + "trailers/intro/intro.bumf". The other
		// path getters below follow the same pattern.
		return new StringBuffer(String.valueOf(SelectionDialog.getHttpServer())).append("trailers").append("/").append(this.baseName).append("/").append(this.bumfName).toString();
	}

	public String getBusfPath() {
		return new StringBuffer(String.valueOf(SelectionDialog.getHttpServer())).append("trailers").append("/").append(this.baseName).append("/").append(this.busfName).toString();
	}

	public String getM2tsPath() {
		return new StringBuffer(String.valueOf(SelectionDialog.getHttpServer())).append("trailers").append("/").append(this.baseName).append("/").append(this.m2tsName).toString();
	}

	public String getClpiPath() {
		return new StringBuffer(String.valueOf(SelectionDialog.getHttpServer())).append("trailers").append("/").append(this.baseName).append("/").append(this.clpiName).toString();
	}

	public String getMplsPath() {
		return new StringBuffer(String.valueOf(SelectionDialog.getHttpServer())).append("trailers").append("/").append(this.baseName).append("/").append(this.mplsName).toString();
	}

	public String getJpgPath() {
		return new StringBuffer(String.valueOf(SelectionDialog.getHttpServer())).append("trailers").append("/").append(this.baseName).append("/").append(this.jpgName).toString();
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public boolean isSelected() {
		return this.selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	
	public long getDuration() {
		return this.duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getBumfName() {
		return this.bumfName;
	}

	public String getBusfName() {
		return this.busfName;
	}

	public String getM2tsName() {
		return this.m2tsName;
	}

	public String getClpiName() {
		return this.clpiName;
	}

	public String getMplsName() {
		return this.mplsName;
	}

	public String getJpgName() {
		return this.jpgName;
	}
	
	public String getBaseName() {
		return this.baseName;
	}

	public String getBindXmlPath() {
		// Uses the same folder as the media files, but the file name is the fixed bind.xml rather
		// than one derived from the base name.
		return new StringBuffer(String.valueOf(SelectionDialog.getHttpServer())).append("trailers").append("/").append(this.baseName).append("/").append("bind.xml").toString();
	}

	public String toString() {
		// Booleans are written as 1 or 0, which the constructor reads back as nonzero for true;
		// clip 3 gives "3,intro,2,<escaped label>,1,5000,0".
		return new StringBuffer(String.valueOf(this.clipNumber)).append(",").append(this.baseName).append(",").append(this.sequence).append(",").append(ScriptExporter.escape(this.label)).append(",").append(this.selected ? 1:0).append(",").append(this.duration).append(",").append(this.active ? 1:0).toString();
	}

    public boolean isActive() {
        return active;
    }

}
