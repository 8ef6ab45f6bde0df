package d.a.a.b;

/**
 * One image of the device, as d.f.d.m.h.c_2.J lists it: the path of its file.
 */
public class LocalImage {
    public String path;
}
