package j3;

/** Stand-in for applandeo's OnDayClickListener (not served) under its R8 name: a tapped calendar day. */
public interface c_2 {
    void a(h3.d_2 day);
}
