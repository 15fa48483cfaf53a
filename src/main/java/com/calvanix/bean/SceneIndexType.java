/*
 * Keeps a scene's index fixed for the object's life while its version can change. Only the version
 * has a setter, so a local entry is updated in place rather than replaced. The class is
 * Serializable, with an explicit serialVersionUID.
 */
package com.calvanix.bean;

import java.io.Serializable;

/**
 * One 8-byte entry of the scene index list: the scene index and the version of its content. A
 * version that differs between gateway and local copy means the scene must be fetched again.
 */
public class SceneIndexType implements Serializable {
	private static final long serialVersionUID = 1L;
	private int dwSceneIndex;
	private int dwSceneIndexVersion;

	public SceneIndexType(int dwSceneIndex, int dwSceneIndexVersion) {
		this.dwSceneIndex = dwSceneIndex;
		this.dwSceneIndexVersion = dwSceneIndexVersion;
	}

	public int getDwSceneIndex() {
		return dwSceneIndex;
	}

	public int getDwSceneIndexVersion() {
		return dwSceneIndexVersion;
	}

	public void setDwSceneIndexVersion(int dwSceneIndexVersion) {
		this.dwSceneIndexVersion = dwSceneIndexVersion;
	}
}
