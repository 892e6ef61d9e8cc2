create table if not exists raw_visit_stats (ext_id text, uniq_token text, visit_type text, visit_level text, ancestor_ext_id text, issn text, eissn text, doi text, aux_id text, stamp integer);
create table if not exists agg_visit_stats (ext_id text, count integer, visit_type text, visit_level text, ancestor_ext_id text, issn text, eissn text, doi text, aux_id text, day integer);
