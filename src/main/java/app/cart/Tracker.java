/*
 * A static instance holds seen strings and a queue of requests, in insertion order rather than by
 * priority.
 */
package app.cart;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

public class Tracker {

  public static Tracker instance;
  public Set<String> seen = new HashSet<>();
  public Queue<Request> pending = new ArrayDeque<>();

  public class Request {
    public int priority;
  }
}
