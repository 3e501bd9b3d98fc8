package skn.utils;

/**
 * The bean that B holds and BeanUtils.main prints the class of.
 */
class A {
}
