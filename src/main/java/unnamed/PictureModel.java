/*
 * Picture paths; getFullPath joins ServerConfig.baseUrl and the relative path.
 */
package unnamed;

import java.io.File;

import nl.zenmebex.lokaalalarmsysteem.communication.responses.parts.PicturePart;

public class PictureModel 
{
	private String path;
	
	private String thumbnailPath;
	
	private String url;
	
	public PictureModel(PicturePart picturePart)
	{
		this.path = picturePart.getPath();
		this.thumbnailPath = picturePart.getThumbnailPath();
		this.url = picturePart.getUrl();
	}
	
	public String getFullPath() 
	{
		// With a '/' separator, base "B" and path "p/x.jpg" give "B/p/x.jpg".
		return ServerConfig.baseUrl + File.separatorChar +this.path;
	}

	public String getUrl() 
	{
		return url;
	}
}
