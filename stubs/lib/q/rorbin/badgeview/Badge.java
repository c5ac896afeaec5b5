package q.rorbin.badgeview;

/**
 * Stand-in for BadgeView's Badge type: the app only declares a field of it and never shows one.
 */
public interface Badge {
}
