package app.adsdk.core.material.media

/** How the material is laid out: its width-to-height ratio (0 keeps the container's height). */
class MaterialMediaHolder {
    var aspectRatio = 0f
}
